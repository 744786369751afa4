// Stand-in for the app's modified xUtils 3 (not served in this form): applies @ContentView and @ViewInject (also the xUtils 2 ones) by reflection.
package org.xutils;

import android.app.Activity;
import android.view.View;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public final class ViewInjector {

    ViewInjector() {
    }

    /** Sets the @ContentView layout, if any, then finds the @ViewInject fields in the activity. */
    public void inject(Activity activity) {
        for (Class<?> c = activity.getClass(); isAppClass(c); c = c.getSuperclass()) {
            int layout = 0;
            ContentView contentView = c.getAnnotation(ContentView.class);
            com.lidroid.xutils.view.annotation.ContentView oldContentView =
                    c.getAnnotation(com.lidroid.xutils.view.annotation.ContentView.class);
            if (contentView != null) {
                layout = contentView.value();
            } else if (oldContentView != null) {
                layout = oldContentView.value();
            }
            if (layout != 0) {
                activity.setContentView(layout);
                break;
            }
        }
        injectFields(activity, null, activity);
    }

    /** Finds the @ViewInject fields of handler (a fragment, a view holder, ...) inside view. */
    public void inject(Object handler, View view) {
        injectFields(handler, view, null);
    }

    /** Looks the ids up in root, or in the activity's window when root is null. */
    private static void injectFields(Object handler, View root, Activity activity) {
        for (Class<?> c = handler.getClass(); isAppClass(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int id = 0;
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                com.lidroid.xutils.view.annotation.ViewInject oldViewInject =
                        field.getAnnotation(com.lidroid.xutils.view.annotation.ViewInject.class);
                if (viewInject != null) {
                    id = viewInject.value();
                } else if (oldViewInject != null) {
                    id = oldViewInject.value();
                }
                if (id == 0) {
                    continue;
                }
                View view = root != null ? root.findViewById(id) : activity.findViewById(id);
                if (view == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(handler, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot inject " + field, e);
                }
            }
        }
    }

    /** The app's own classes: the walk up the hierarchy stops at the framework and library classes. */
    private static boolean isAppClass(Class<?> c) {
        if (c == null) {
            return false;
        }
        String name = c.getName();
        return !name.startsWith("android.") && !name.startsWith("java.") && !name.startsWith("javax.");
    }
}
