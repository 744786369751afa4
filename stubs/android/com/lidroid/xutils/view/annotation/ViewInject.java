// Stand-in for the xUtils 2 annotations (not served; part of the stand-in for the app's modified xUtils 3): read by org.xutils.ViewInjector like org.xutils.view.annotation.ViewInject.
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
    int value();
}
