// Stand-in for the jiguang IMUI chat list, which no registry serves: a message's sender. Every
// member has a default so a model implements only what it has.
package cn.jiguang.imui.commons.models;

public interface IUser {
    default String getId() {
        return null;
    }

    default String getDisplayName() {
        return null;
    }

    default String getAvatarFilePath() {
        return null;
    }
}
