/*
 * Declares an empty class with no fields or methods.
 */
package com.dorlebex.demo.eclass;

public class SessionState {
}
