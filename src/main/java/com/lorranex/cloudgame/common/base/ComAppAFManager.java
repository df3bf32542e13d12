/*
 * Process-wide registry of open activities and base fragments, reached through a holder-class
 * singleton that is created on the first getInstance call. Both lists are static and are created
 * on the first add. Until then, currentActivity, finishActivity(), finishAllActivity,
 * getCurrentActivity and the class-based finish methods throw NullPointerException. The activity
 * list is a CopyOnWriteArrayList, so loops over it can call finishActivity, which removes entries,
 * without a ConcurrentModificationException; each loop keeps walking its snapshot.
 */
package com.lorranex.cloudgame.common.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @description Activity Fragment 容器
 */
public class ComAppAFManager {
    /**
     * 存储Activity的栈容器
     */
    private static List<Activity> activityStack;

    /**
     * 存储Fragment的栈容器
     */
    private static List<ComBaseFragment> fragmentList;

    private ComAppAFManager() {
    }

    public static ComAppAFManager getInstance() {
        return ViewManagerHolder.sInstance;
    }

    public static class ViewManagerHolder {
        /**
         * The holder is loaded only when getInstance first touches it, and the class-loading rules
         * make that creation thread-safe.
         */
        private static final ComAppAFManager sInstance = new ComAppAFManager();

        private ViewManagerHolder() {
        }
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new CopyOnWriteArrayList<>();
        }
        activityStack.add(activity);
    }

    public void addFragment(int index, ComBaseFragment fragment) {
        if (fragmentList == null) {
            // Unlike the activity list, this is a plain ArrayList. add(index, ...) needs 0 <=
            // index <= size, so adding at index 2 to an empty list throws
            // IndexOutOfBoundsException.
            fragmentList = new ArrayList<>();
        }
        fragmentList.add(index, fragment);
    }

    public Activity currentActivity() {
        // The last added activity counts as current; an empty list throws
        // IndexOutOfBoundsException.
        return activityStack.get(activityStack.size() - 1);
    }

    public void finishActivity() {
        finishActivity(activityStack.get(activityStack.size() - 1));
    }

    public void finishActivity(Activity activity) {
        if (null != activity) {
            try {
                // Any exception from remove or finish is swallowed; if remove throws, finish is
                // not reached.
                activityStack.remove(activity);
                activity.finish();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 移除指定 Activity
     *
     * @param clazz        指定的 Activity 类
     * @param isPushInside 当 isPushInside==true,表示只针对指定 Activity;当 isPushInside==false,表示针对指定 Activity 之外的所有 Activity
     */
    public void finishActivity(Class<?> clazz, boolean isPushInside) {
        for (Activity activity : activityStack) {
            // With isPushInside true, only the first exact-class match is finished, because
            // getClass().equals ignores subclasses. With false, every activity of a different
            // class is finished: for a stack [A, B, A] and clazz A, only B is finished.
            if (isPushInside) {
                //只将目标activity finish
                if (activity.getClass().equals(clazz)) {
                    finishActivity(activity);
                    break;
                }
            } else {
                //将除目标外所有activity finish
                if (activity.getClass().equals(clazz)) {
                    continue;
                }
                finishActivity(activity);
            }
        }
    }


    public void finishActivity(List<Class<?>> clazz, boolean isPushInside) {
        // With true, every activity whose class is in the list is finished, not just the first
        // one, because the break only leaves the inner loop. With false, the listed classes are
        // kept and all others are finished.
        for (Activity activity : activityStack) {
            if (isPushInside) {
                for (Class cls : clazz) {
                    if (activity.getClass().equals(cls)) {
                        finishActivity(activity);
                        break;
                    }
                }

            } else {
                boolean isFind = false;
                for (Class cls : clazz) {
                    //跳过目标activity
                    if (activity.getClass().equals(cls)) {
                        isFind = true;
                        break;
                    }
                }
                if (!isFind) {
                    finishActivity(activity);
                }
            }
        }
    }

    public void finishAllActivity() {
        // The size is read once and each entry is finished. clear then drops them all, since
        // finish alone does not remove them from the list.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    public Activity getCurrentActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public ComBaseFragment getFragment(int index) {
        if (null != fragmentList) {
            return fragmentList.get(index);
        }
        return null;
    }

    public Activity getLastStackActivity() {
        if (null != activityStack && activityStack.size() > 0)
            return activityStack.get(activityStack.size() - 1);
        else return null;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes alter the registry.
     */
    public List<ComBaseFragment> getAllFragment() {
        if (null != fragmentList) {
            return fragmentList;
        }
        return null;
    }
}
