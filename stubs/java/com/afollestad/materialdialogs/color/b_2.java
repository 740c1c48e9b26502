package com.afollestad.materialdialogs.color;

/** Replacement for material-dialogs' ColorChooserDialog under its hidden name; hands on to the real dialog. */
public class b_2 {
    private final ColorChooserDialog dialog;

    b_2(ColorChooserDialog dialog) {
        this.dialog = dialog;
    }

    public int a() {
        return dialog.getTitle();
    }

    public interface b_3 extends ColorChooserDialog.ColorCallback {
        void a(b_2 dialog, int selectedColor);

        @Override
        default void onColorSelection(ColorChooserDialog dialog, int selectedColor) {
            a(new b_2(dialog), selectedColor);
        }

        @Override
        default void onColorChooserDismissed(ColorChooserDialog dialog) {
        }
    }
}
