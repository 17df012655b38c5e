/*
 * Holds one guide page's image source as a drawable resource id and an SD-card path, with getters
 * for both and a setter for the id.
 */
package com.zenrerex.guanjiapo.pojo;

/**
 * 欢迎/引导页的一页：SD 卡上的图片（path_sd 非空时优先）或资源图片。
 */
public class AD {

    private int resources_drawable_id;

    private String path_sd;

    public int getResources_drawable_id() {
        return resources_drawable_id;
    }

    public void setResources_drawable_id(int resources_drawable_id) {
        this.resources_drawable_id = resources_drawable_id;
    }

    public String getPath_sd() {
        return path_sd;
    }
}
