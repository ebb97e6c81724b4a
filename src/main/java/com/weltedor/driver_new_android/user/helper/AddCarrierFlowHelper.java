/*
 * Keeps an add-carrier flow in its own MMKV store as one JSON string, tagged with the user id at
 * the last save. Readers decode that JSON on every call and mutators rewrite it, so no flow state
 * is held in memory between calls. The built step list always has two names, so the confirm step
 * is index 1.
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
 * 新增承运人流程状态，通过 MMKV 持久化保存，按当前用户隔离。
 */
public final class AddCarrierFlowHelper {

    private static final String MMKV_WITH_ID = "AddCarrierFlow";
    private static final String KEY_STATE = "addCarrierFlowState";

    private AddCarrierFlowHelper() {
    }

    private static MMKV mmkvInstance() {
        return MMKV.mmkvWithID(MMKV_WITH_ID);
    }

    /**
     * Overwrites any stored flow without loading it first. It starts at step 0 with role -1, the
     * same value getSelectedRoleType returns when nothing is stored.
     */
    public static void startFlow() {
        FlowState state = new FlowState();
        state.active = true;
        state.currentStep = 0;
        state.roleType = -1;
        state.steps = buildSteps(state.roleType);
        save(state);
    }

    public static void reset() {
        mmkvInstance().removeValueForKey(KEY_STATE);
    }

    public static boolean isActive() {
        FlowState state = load();
        return state != null && state.active;
    }

    public static int getSelectedRoleType() {
        FlowState state = load();
        return state == null ? -1 : state.roleType;
    }

    public static int getCurrentStep() {
        FlowState state = load();
        return state == null ? 0 : state.currentStep;
    }

    public static List<String> getStepNames() {
        FlowState state = load();
        return state == null || state.steps == null ? Collections.emptyList() : state.steps;
    }

    public static int getStepCount() {
        return getStepNames().size();
    }

    /**
     * Requires more than one step, so an empty or one-step list never counts as last; with the two
     * built steps this holds only at index 1.
     */
    public static boolean isLastStep() {
        FlowState state = load();
        return state != null && state.steps != null && state.steps.size() > 1
                && state.currentStep == state.steps.size() - 1;
    }

    public static boolean isConfirmStep() {
        return isActive() && isLastStep();
    }

    /**
     * Unlike setCurrentStep, this creates an active flow when none is stored. It always rebuilds
     * the steps and rewinds to step 0, so choosing a role again restarts progress.
     */
    public static void setSelectedRole(int roleType) {
        FlowState state = load();
        if (state == null) {
            state = new FlowState();
            state.active = true;
        }
        state.roleType = roleType;
        state.steps = buildSteps(roleType);
        state.currentStep = 0;
        save(state);
    }

    public static void setCurrentStep(int step) {
        FlowState state = load();
        if (state == null) {
            return;
        }
        // Clamps into range: with two steps, 5 becomes min(5, 1) = 1 and -3 becomes max(0, -3) =
        // 0; an empty list gives max(0, -1) = 0.
        state.currentStep = Math.max(0, Math.min(step, state.steps.size() - 1));
        save(state);
    }

    public static void advanceStep() {
        FlowState state = load();
        if (state == null) {
            return;
        }
        if (state.currentStep < state.steps.size() - 1) {
            state.currentStep++;
            save(state);
        }
    }

    public static void goToConfirmStep() {
        FlowState state = load();
        if (state == null || state.steps == null || state.steps.isEmpty()) {
            return;
        }
        state.currentStep = state.steps.size() - 1;
        save(state);
    }

    private static List<String> buildSteps(int roleType) {
        List<String> steps = new ArrayList<>();
        steps.add("角色选择");
        steps.add("完成新增");
        return steps;
    }

    private static FlowState load() {
        String json = mmkvInstance().decodeString(KEY_STATE, "");
        if (DataUtils.isNullString(json)) {
            return null;
        }
        FlowState state = GsonUtils.format(json, FlowState.class);
        // The stored state is dropped only when both ids are non-empty and differ; if either id is
        // missing, the state is returned as is.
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
        // Each save re-stamps the owner, so a flow loaded with no owner is claimed by whoever is
        // logged in at the next write.
        state.ownerUserId = UserInfoData.getUserId();
        mmkvInstance().encode(KEY_STATE, GsonUtils.toJson(state));
    }

    private static final class FlowState {
        String ownerUserId;
        boolean active;
        int currentStep;
        int roleType = -1;
        List<String> steps = Collections.emptyList();
    }
}
