/*
 * Declares an empty package-private view interface with no members.
 */
package com.weltedor.driver_new_android.views.iviews;

interface ShopHomeView {
}
