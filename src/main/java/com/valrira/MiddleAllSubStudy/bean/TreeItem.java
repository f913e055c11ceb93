package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

/**
 * One row of a two-level expandable list: a top item (level 1) or one of its children (level 2),
 * carrying its data, its parent and its children.
 */
public class TreeItem<T> {
    private int viewType;
    private boolean expand;
    /** Shown in the list before the parent is expanded. */
    private boolean visibleDefault;
    private int level;
    private String uuid;
    private T data;
    private TreeItem<T> parentBean;
    private List<TreeItem<T>> childrenList;

    public TreeItem(int viewType, boolean expand, boolean visibleDefault, int level, String uuid) {
        this.viewType = viewType;
        this.expand = expand;
        this.visibleDefault = visibleDefault;
        this.level = level;
        this.uuid = uuid;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setVisibleDefault(boolean visibleDefault) {
        this.visibleDefault = visibleDefault;
    }

    public String getUuid() {
        return uuid;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public TreeItem<T> getParentBean() {
        return parentBean;
    }

    public void setParentBean(TreeItem<T> parentBean) {
        this.parentBean = parentBean;
    }

    public List<TreeItem<T>> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(List<TreeItem<T>> childrenList) {
        this.childrenList = childrenList;
    }
}
