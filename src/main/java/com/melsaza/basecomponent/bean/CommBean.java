/*
 * A general-purpose item made of an id, name, type, status, selection flag, string id and unread
 * count, held in public fields with capitalized names. The public constructors each set a small
 * subset and leave the rest at 0, false or null. The nested Builder collects any mix of the seven
 * values and hands them to a private constructor in build.
 */
package com.melsaza.basecomponent.bean;

import java.io.Serializable;

public class CommBean implements Serializable {
    public int Id;
    public String Name;
    public int Type;
    public int Status;
    public boolean isSelect;
    public String StrId;//包括多选类型
    public int msgCount;//未读消息数

    public CommBean(String name) {
        Name = name;
    }

    public CommBean() {
    }

    public CommBean(int id, String name) {
        Id = id;
        Name = name;
    }

    public CommBean(int id, String name, int type) {
        Id = id;
        Name = name;
        Type = type;
    }

    public CommBean(int id, String name, boolean isSelect) {
        Id = id;
        Name = name;
        this.isSelect = isSelect;
    }

    /**
     * Copies the builder's seven values into the new instance, so changing or reusing the builder
     * afterwards does not affect instances already built.
     */
    private CommBean(Builder build) {
        Id = build.Id;
        Name = build.Name;
        isSelect = build.isSelect;
        Status = build.Status;
        Type = build.Type;
        StrId = build.StrId;
        msgCount=build.msgCount;
    }


    public static class Builder {

        public int Id;
        public String Name;
        public boolean isSelect;
        public int Status;
        public int Type;
        public String StrId;
        public int msgCount;

        public Builder setId(int id) {
            Id = id;
            return this;
        }

        public Builder setName(String name) {
            Name = name;
            return this;
        }

        public Builder setSelect(boolean select) {
            isSelect = select;
            return this;
        }

        public Builder setStatus(int status) {
            Status = status;
            return this;
        }

        public Builder setType(int type) {
            Type = type;
            return this;
        }

        public Builder setStrId(String str) {
            StrId = str;
            return this;
        }

        public Builder setMsgCount(int msgCount) {
            this.msgCount = msgCount;
            return this;
        }


        /**
         * Every call creates a fresh CommBean, so one builder can produce several instances; any
         * value never set reads 0, false or null.
         */
        public CommBean build() {
            return new CommBean(this);
        }
    }
}
