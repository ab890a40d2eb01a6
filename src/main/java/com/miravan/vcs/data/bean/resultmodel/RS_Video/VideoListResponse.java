/*
 * Extends BaseResponse with a VideoListData payload that holds two lists of VideoListBean, users
 * and ents. The payload field and both lists are public yet also wrapped in plain getters and
 * setters, so either route reaches the same objects.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Video;

import com.miravan.vcs.data.bean.base.response.BaseResponse;

import java.util.List;

public class VideoListResponse extends BaseResponse {

    public VideoListData data;
    public VideoListData getData() {
        return data;
    }

    public void setData(VideoListData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "VideoListResponse{" +
                "data=" + data +
                '}';
    }
    /**
     * Non-static inner class, so direct construction needs an enclosing VideoListResponse, as in
     * response.new VideoListData().
     */
    public class VideoListData {
        public List<VideoListBean> users;
        public List<VideoListBean> ents;


        /**
         * Returns the stored list itself, so changes made through it show up in this object.
         */
        public List<VideoListBean> getUsers() {
            return users;
        }

        public void setUsers(List<VideoListBean> users) {
            this.users = users;
        }

        public List<VideoListBean> getEnts() {
            return ents;
        }

        public void setEnts(List<VideoListBean> ents) {
            this.ents = ents;
        }

        @Override
        public String toString() {
            return "VideoListData{" +
                    "users=" + users +
                    ", ents=" + ents +
                    '}';
        }
    }

}
