/*
 * Launches the Totsugeki activity under Robolectric and prints its view tree to standard output,
 * one view per line, indented two more spaces for each level of nesting. Each line gives the
 * view's simple class name, " (hidden)" when the view is not VISIBLE, and a TextView's text in
 * quotes.
 */
package co.jp.cyrodor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts Totsugeki in its host, Robolectric, and prints what is on its screen (see README). */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Totsugeki activity = Robolectric.buildActivity(Totsugeki.class).setup().get();
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName()
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)")
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
