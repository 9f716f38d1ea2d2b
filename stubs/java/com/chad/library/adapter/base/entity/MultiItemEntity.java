// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library), which is not served.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
