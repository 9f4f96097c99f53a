/*
 * Shows a text as a short toast, passing App.c to Toast.makeText as its Context.
 */
package com.example.administrator.mfxd.tools;

import android.widget.Toast;

import com.example.administrator.mfxd.App;

public class MToast {

    public static void show(String text) {
        Toast.makeText(App.c, text, Toast.LENGTH_SHORT).show();
    }
}
