package com.fenvilin.strongmonitor.utils;

import android.app.Activity;
import android.app.Dialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Test helper: a listener of any interface that writes down each call as "name[args]". */
public class Calls {
    public final List<String> log = new ArrayList<>();
    public final List<Object[]> args = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> T of(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, arguments) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == arguments[0] : System.identityHashCode(proxy);
            }
            log.add(method.getName() + (arguments == null ? "[]" : Arrays.toString(arguments)));
            args.add(arguments);
            Class<?> returnType = method.getReturnType();
            if (returnType == boolean.class) {
                return false;
            }
            return returnType == int.class ? (Object) 0 : returnType == long.class ? (Object) 0L : null;
        });
    }

    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Clicks row `row` of the list `id` in the latest dialog, laying the list out first. */
    public static void clickRow(int id, int row) {
        androidx.recyclerview.widget.RecyclerView list = ShadowDialog.getLatestDialog().findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 600, 1200);
        list.getChildAt(row).performClick();
    }

    /** Clicks the views of the latest dialog, in order. */
    public static Dialog click(int... ids) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int id : ids) {
            dialog.findViewById(id).performClick();
        }
        return dialog;
    }
}
