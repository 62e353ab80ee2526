// Stand-in for Tencent IM (com.tencent.imsdk.v2): the file of a file message. The world keeps the file's bytes when the message is sent, and
// downloadFile writes them to the path asked for.
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class V2TIMFileElem extends V2TIMElem {
    String path;
    String fileName;
    String uuid;
    int fileSize;
    /** The file's bytes as sent; null until the message is sent. */
    byte[] storedData;

    V2TIMFileElem(String path, String fileName, String uuid, int fileSize) {
        this.path = path;
        this.fileName = fileName;
        this.uuid = uuid;
        this.fileSize = fileSize;
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUUID() {
        return uuid;
    }

    public int getFileSize() {
        return fileSize;
    }

    /** Writes the file to the given path, then reports progress and success on the main thread. */
    public void downloadFile(String downloadPath, V2TIMDownloadCallback callback) {
        byte[] data = storedData;
        try {
            if (data == null) {
                data = Files.readAllBytes(new File(path).toPath());
            }
            File target = new File(downloadPath);
            File parent = target.getAbsoluteFile().getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (OutputStream output = new FileOutputStream(target)) {
                output.write(data);
            }
        } catch (IOException | RuntimeException e) {
            InProcessIMWorld.post(() -> {
                if (callback != null) {
                    callback.onError(InProcessIMWorld.ERR_IO_OPERATION_FAILED, "download failed: " + e.getMessage());
                }
            });
            return;
        }
        long total = data.length;
        InProcessIMWorld.post(() -> {
            if (callback != null) {
                callback.onProgress(new V2ProgressInfo(total, total));
                callback.onSuccess();
            }
        });
    }
}
