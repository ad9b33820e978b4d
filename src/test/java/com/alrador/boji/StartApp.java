package com.alrador.boji;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;


/**
 * Starts the app: the backend stand-in comes up in-process, the launcher activity opens under
 * Robolectric and what the screen shows (and a dialog over it) is printed: each visible view with
 * an id or a text. Run with: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppDriver {

    @Test
    public void start() {
        Activity screen = launch();
        System.out.println("backend stand-in: " + server.baseUrl());
        System.out.println("screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
        Dialog d = dialog();
        if (d != null) {
            System.out.println("dialog over it:");
            print(d.getWindow().getDecorView(), "  ");
        }
    }

    private void print(View v, String indent) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() == View.NO_ID ? "" : idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        boolean shown = !id.isEmpty() || !text.isEmpty();
        if (shown) {
            System.out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
                    + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), shown ? indent + "  " : indent);
            }
        }
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
