/*
 * Response wrapper whose files list Gson fills; it stays null when the key is absent.
 */
package com.telrivel.common.network.entity;

import com.telrivel.common.model.File;

import java.util.List;

public class PhotoUploadResponse {

    public List<File> files;

}
