package documents;

import android.net.Uri;
import android.provider.DocumentsContract;

import app.compat2.CompatUtils;

import net.t0stbrot.soft.towercollector.MyApplication;

/** Stand-in for AndroidX's document file over a picked tree uri. */
public final class DocumentFileUtil {

    final MyApplication context;
    final Uri uri;

    DocumentFileUtil(MyApplication context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    /** The tree's root document. */
    public static DocumentFileUtil fromUri(MyApplication context, Uri treeUri) {
        return new DocumentFileUtil(context, DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri)));
    }

    public boolean exists() {
        return CompatUtils.documentExists(context, uri);
    }
}
