package com.valrira.MiddleAllSubStudy.utils.eventBus;

import java.util.List;

/**
 * The event values sent through EventBus.
 */
public class Events {

    /** Courses were bought or unlocked: the subjects and modules to reload, or all of them. */
    public static class CourseNotifyEvent {
        public List<Integer> subjectIds;
        public List<Integer> moduleIds;
        public boolean notifyAll;

        public CourseNotifyEvent(List<Integer> subjectIds, List<Integer> moduleIds, boolean notifyAll) {
            this.subjectIds = subjectIds;
            this.moduleIds = moduleIds;
            this.notifyAll = notifyAll;
        }
    }

    /** A VIP membership was paid for. */
    public static class OpenVipEvent {
    }
}
