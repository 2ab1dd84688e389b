package com.example.magicapplication;

import android.app.Dialog;
import android.content.Context;

/**
 * The consent dialog. Its layout holds the tips text and the exit and agree buttons, which
 * MainActivity looks up and wires; only those two buttons close it.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
    }
}
