// Stand-in for EasyNavigation's Anim: the animation played on a tab's icon when it is selected.
package com.next.easynavigation.constant;

public enum Anim {
    /** The icon grows from 80% to full size. */
    ZoomIn
}
