/*
 * Names the four tab fragments by fully qualified class name and hands them out as a list in fixed
 * order.
 */
package com.example.feng.xuehuiwang.utils;

import java.util.ArrayList;

/**
 * MainActivity1's tab fragments, by fully qualified class name (used with Class.forName and as
 * fragment tags).
 */
public class FragmentClassNames {

    /**
     * These strings must match the fragment classes' real packages and names, because they are
     * resolved by reflection.
     */
    public static final String scFragmentName = "com.example.feng.xuehuiwang.activity.fragment.SCFragment";
    public static final String chooseCourseFragmentName = "com.example.feng.xuehuiwang.activity.fragment.ChooseCourseFragment";
    public static final String tkFragmentName = "com.example.feng.xuehuiwang.activity.fragment.TKFragment";
    public static final String myFragmentName = "com.example.feng.xuehuiwang.activity.fragment.MyFragment";

    /**
     * Builds a new list on every call, so a caller can change its copy without affecting other
     * callers.
     */
    public static ArrayList<String> getFragmentClassNames() {
        ArrayList<String> names = new ArrayList<>();
        names.add(scFragmentName);
        names.add(chooseCourseFragmentName);
        names.add(tkFragmentName);
        names.add(myFragmentName);
        return names;
    }
}
