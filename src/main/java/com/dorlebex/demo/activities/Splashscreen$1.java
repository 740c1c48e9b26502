package com.dorlebex.demo.activities;

final class Splashscreen$1 {
    final Splashscreen activity;
    Splashscreen$1(Splashscreen splashscreen) {
        this.activity = splashscreen;
    }

}
