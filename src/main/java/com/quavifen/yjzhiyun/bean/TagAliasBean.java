/*
 * Holds an action number, a tag set, an alias and a flag in package-private fields; toString
 * prints all four, quoting the alias.
 */
package com.quavifen.yjzhiyun.bean;

import java.util.Set;

public class TagAliasBean {
    int action;
    Set<String> tags;
    String alias;
    boolean isAliasAction;

    @Override
    public String toString() {
        return "TagAliasBean{" +
                "action=" + action +
                ", tags=" + tags +
                ", alias='" + alias + '\'' +
                ", isAliasAction=" + isAliasAction +
                '}';
    }
}
