/*
 * Stand-in for the MagicWindow mLink deep-link SDK (not on Maven Central; its link service cannot be
 * had here): marks the activity that links without a route open.
 */
package cn.magicwindow.mlink.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MLinkDefaultRouter {
}
