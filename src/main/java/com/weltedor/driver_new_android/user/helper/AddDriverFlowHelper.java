/*
 * Same persistence scheme as the carrier flow, but in its own MMKV store, with a fixed three-step
 * list and no role field. State is decoded from JSON on each read and rewritten on each change. It
 * is stamped with the saving user's id and deleted when a different non-empty user id loads it.
 */
package com.weltedor.driver_new_android.user.helper;

import com.tencent.mmkv.MMKV;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 新增司机流程状态，通过 MMKV 持久化保存流程状态。
 */
public final class AddDriverFlowHelper {

    private static final String MMKV_WITH_ID = "AddDriverFlow";
    private static final String KEY_STATE = "addDriverFlowState";

    private AddDriverFlowHelper() {
    }

    private static MMKV mmkvInstance() {
        return MMKV.mmkvWithID(MMKV_WITH_ID);
    }

    /**
     * Replaces any stored flow outright. setCurrentStep and goToConfirmStep do nothing until a
     * flow is stored.
     */
    public static void startFlow() {
        FlowState state = new FlowState();
        state.active = true;
        state.currentStep = 0;
        state.steps = buildSteps();
        save(state);
    }

    public static void reset() {
        mmkvInstance().removeValueForKey(KEY_STATE);
    }

    public static boolean isActive() {
        FlowState state = load();
        return state != null && state.active;
    }

    public static int getCurrentStep() {
        FlowState state = load();
        return state == null ? 0 : state.currentStep;
    }

    public static List<String> getStepNames() {
        FlowState state = load();
        return state == null || state.steps == null ? Collections.emptyList() : state.steps;
    }

    public static boolean isConfirmStep() {
        return isActive() && isLastStep();
    }

    /**
     * With the three built steps this holds only at index 2, and never for a list of one step or
     * none.
     */
    public static boolean isLastStep() {
        FlowState state = load();
        return state != null && state.steps != null && state.steps.size() > 1
                && state.currentStep == state.steps.size() - 1;
    }

    public static void setCurrentStep(int step) {
        FlowState state = load();
        if (state == null) {
            return;
        }
        // Clamps into range: for three steps, 7 gives min(7, 2) = 2 and -1 gives max(0, -1) = 0.
        state.currentStep = Math.max(0, Math.min(step, state.steps.size() - 1));
        save(state);
    }

    /**
     * Jumps straight to the last index, 2 here, past the middle step; with no stored flow or an
     * empty list it changes nothing.
     */
    public static void goToConfirmStep() {
        FlowState state = load();
        if (state == null || state.steps == null || state.steps.isEmpty()) {
            return;
        }
        state.currentStep = state.steps.size() - 1;
        save(state);
    }

    private static List<String> buildSteps() {
        List<String> steps = new ArrayList<>();
        steps.add("角色选择");
        steps.add("驾驶认证");
        steps.add("完成新增");
        return steps;
    }

    private static FlowState load() {
        String json = mmkvInstance().decodeString(KEY_STATE, "");
        if (DataUtils.isNullString(json)) {
            return null;
        }
        FlowState state = GsonUtils.format(json, FlowState.class);
        String currentUserId = UserInfoData.getUserId();
        // 状态属于其他用户时丢弃
        if (state != null && !DataUtils.isNullString(currentUserId) && !DataUtils.isNullString(state.ownerUserId)
                && !currentUserId.equals(state.ownerUserId)) {
            reset();
            return null;
        }
        return state;
    }

    private static void save(FlowState state) {
        // The owner is rewritten on every save, so load compares against whoever was logged in at
        // the last write.
        state.ownerUserId = UserInfoData.getUserId();
        mmkvInstance().encode(KEY_STATE, GsonUtils.toJson(state));
    }

    private static final class FlowState {
        String ownerUserId;
        boolean active;
        int currentStep;
        List<String> steps = Collections.emptyList();
    }
}
