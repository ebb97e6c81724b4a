/*
 * Immutable event that carries which login-related page produced a result, whether it succeeded,
 * and a message; the PAGE_ constants give the page codes.
 */
package com.weltedor.driver_new_android.user.event;

public class CheckLoginEvent {

    // 用户登陆页
    public static final int PAGE_LOGIN = 0;
    // 登陆绑定页
    public static final int PAGE_BIND_PHONE = 1;
    // 注册页
    public static final int PAGE_REGISTER = 2;
    // 角色页
    public static final int PAGE_JUE_SE = 3;

    /**
     * Meant to hold one of the PAGE_ codes, though the constructor accepts any int.
     */
    private final int PAGE;
    private final boolean SUCCEED;
    private final String MESSAGE;

    public CheckLoginEvent(int page, boolean succeed, String message) {
        PAGE = page;
        SUCCEED = succeed;
        MESSAGE = message;
    }

    public int getPage() {
        return PAGE;
    }

    public boolean isSucceed() {
        return SUCCEED;
    }

    public String getMessage() {
        return MESSAGE;
    }
}
