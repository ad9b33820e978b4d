// Stand-in for the app's backend server (not in the first commit): file uploads.
package backend;

import java.net.URLConnection;

/**
 * common/uploadFile: multipart with the file under "uploadFile" and "fileType" (1 image, 2 video,
 * ...). The file is kept and the reply's data is its URL, which the server then serves.
 */
final class FileApi implements Api {

    @Override
    public void register(Routes routes, Store store) {
        routes.add("common/uploadFile", req -> {
            Req.Upload upload = req.file("uploadFile");
            if (upload == null || upload.bytes.length == 0) {
                throw new Refusal("请选择要上传的文件");
            }
            String type = upload.contentType;
            if (type == null || type.isEmpty() || type.startsWith("application/octet-stream")) {
                String guessed = URLConnection.guessContentTypeFromName(upload.fileName);
                if (guessed != null) {
                    type = guessed;
                }
            }
            Store.User owner = req.user();
            Store.StoredFile f = store.putFile(upload.fileName, type, upload.bytes, req.param("fileType"),
                    owner == null ? null : owner.id);
            return Envelope.ok(req.url(f.path), "上传成功");
        });
    }
}
