/*
 * Holds a file and a type string, set once in the constructor and only read back.
 */
package com.dralerio.sports.NetWork.request;

import java.io.File;

public class UploadHeadReq {

    File file ;
    String type ;

    public UploadHeadReq(File file, String type) {
        this.file = file;
        this.type = type;
    }

    public File getFile() {
        return file;
    }

    public String getType() {
        return type;
    }
}
