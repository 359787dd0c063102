/*
 * Reads, writes, unzips and deletes files whose locations are given as Uris, using only each Uri's
 * path part. Every file method locks on the instance, so operations through one FileService run
 * one at a time. JSON is parsed by a Gson built in the constructor with deserializers registered
 * for ActionInfo, TypedNode, Declaration, Constraint and ExpressionRef, so those types are decoded
 * by those classes wherever they occur.
 */
package com.brabelia.mobilesurveysdk.core;

import android.net.Uri;

import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.question.ExpressionRef;
import com.brabelia.mobilesurveysdk.surveyengine.question.TypedNode;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.Constraint;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;
import com.brabelia.mobilesurveysdk.utils.ActionInfoDeserializer;
import com.brabelia.mobilesurveysdk.utils.ConstraintInfoDeserializer;
import com.brabelia.mobilesurveysdk.utils.DeclaratorInfoDeserializer;
import com.brabelia.mobilesurveysdk.utils.LogUtils;
import com.brabelia.mobilesurveysdk.utils.LoopItemDeserializer;
import com.brabelia.mobilesurveysdk.utils.PageItemDeserializer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.io.FilesKt;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import com.google.gson.GsonBuilder;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

public final class FileService {
    /**
     * Built once in the constructor and shared by every readJson call.
     */
    private Gson gson;

    public final <T> T readJson(Class<T> clazz, Uri uri) throws FileNotFoundException {
        Object wrap;
        Object obj;
        synchronized (this) {
            obj = null;
            // FileInputStream throws FileNotFoundException when the path is missing, is a
            // directory, or cannot be opened.
            FileInputStream stream = new FileInputStream(new File(uri.getPath()));
            InputStreamReader inputReader = new InputStreamReader(stream, Charsets.UTF_8);
            BufferedReader reader = new BufferedReader(inputReader, 8192);
            String content;
            Throwable t = null;
            try {
                // Reads the whole file into memory as UTF-8 before parsing.
                content = TextStreamsKt.readText(reader);
            } catch (Throwable th) {
                t = th;
                throw th;
            } finally {
                // closeFinally closes the reader, and with it the stream, whether or not reading
                // failed; a close error during a failed read is added to that failure as
                // suppressed.
                CloseableKt.closeFinally(reader, t);
            }
            Gson then = this.gson;
            if (!(then instanceof Gson)) {
                if (content != null) {
                    obj = then.fromJson(new StringReader(content), (Class) clazz);
                }
                wrap = Primitives.wrap(clazz).cast(obj);
            } else {
                wrap = then.fromJson(content, (Class) clazz);
            }
        }
        return (T) wrap;
    }

    public final File createFile(Uri uri, String filename) throws IOException {
        File file;
        synchronized (this) {
            Uri fileUri = uri.buildUpon().appendPath(filename).build();
            String path = fileUri.getPath();
            file = new File(path);
            // createNewFile leaves an existing file untouched and returns false; it throws
            // IOException when the parent folder does not exist.
            file.createNewFile();
        }
        return file;
    }

    public final void createDirectory(Uri uri) {
        synchronized (this) {
            // mkdirs creates any missing parent folders and returns false without throwing when
            // the folder already exists or cannot be made.
            new File(uri.getPath()).mkdirs();
        }
    }

    public final void unzip(Uri srcUri, Uri destUri) throws IOException {
        synchronized (this) {
            // The destination is created first so that its canonical path can be taken and entries
            // can be written into it.
            new File(destUri.getPath()).mkdirs();
            // One 2048-byte buffer is reused for every entry.
            byte[] buffer = new byte[2048];
            FileInputStream fis = new FileInputStream(new File(srcUri.getPath()));
            ZipInputStream zis = new ZipInputStream(fis);
            try {
                // Entries that would end up outside the destination folder are skipped
                String destRoot = new File(destUri.getPath()).getCanonicalPath() + File.separator;
                while (true) {
                    ZipEntry zipEntry = zis.getNextEntry();
                    if (zipEntry != null) {
                        Uri destUri2;
                        File f;
                        String fileName = zipEntry.getName();
                        if (zipEntry.isDirectory()) {
                            destUri2 = destUri.buildUpon().appendPath(fileName).build();
                            // getCanonicalPath resolves '..' segments and symbolic links, so an
                            // entry whose path climbs out of the destination fails the prefix
                            // test.
                            if (!new File(destUri2.getPath()).getCanonicalPath().startsWith(destRoot)) {
                                continue;
                            }
                            // mkdir makes only the last level; if the parent is missing it returns
                            // false and the folder is not created.
                            new File(destUri2.getPath()).mkdir();
                            continue;
                        }
                        destUri2 = destUri.buildUpon().appendPath(fileName).build();
                        // Any existing file is overwritten. FileOutputStream needs the parent
                        // folder, so archives must list a folder entry before the files in it, or
                        // this throws FileNotFoundException and the unzip stops.
                        f = new File(destUri2.getPath());
                        if (!f.getCanonicalPath().startsWith(destRoot)) {
                            continue;
                        }
                        FileOutputStream fos = new FileOutputStream(f);
                        try {
                            while (true) {
                                // read returns -1 at the end of the current entry, not of the
                                // whole archive.
                                int len = zis.read(buffer);
                                if (len <= 0) {
                                    break;
                                } else {
                                    fos.write(buffer, 0, len);
                                }
                            }
                        } finally {
                            fos.close();
                        }
                    } else {
                        break;
                    }
                }
            } catch (Exception e) {
                // Logged and then rethrown, so callers still see the failure.
                LogUtils.logger.logWarning("Couldn't unzip file!", e);
                throw e;
            } finally {
                zis.closeEntry();
                zis.close();
            }
        }
    }

    public final void delete(Uri uri) {
        synchronized (this) {
            // deleteRecursively removes a single file or a whole tree; its result reporting
            // partial failure is dropped.
            FilesKt.deleteRecursively(new File(uri.getPath()));
        }
    }

    public final void clearDirectory(Uri uri, String exclude) {
        synchronized (this) {
            File root = new File(uri.getPath());
            // A missing root, or a root that is a plain file, leaves everything as it is.
            if (root.exists() && root.isDirectory()) {
                File[] listFiles = root.listFiles();
                for (File file : listFiles) {
                    // Name without its extension
                    String name = file.getName();
                    CharSequence charSequence = name;
                    // Only the last dot counts: "core.sqlite" gives "core", "a.b.json" gives
                    // "a.b", and a name without a dot stays whole.
                    int index = StringsKt.lastIndexOf(charSequence, ".", charSequence.length() - 1, false);
                    if (index != -1) {
                        name = name.substring(0, index);
                    }
                    // Entries whose base name equals exclude are kept; for example, exclude "core"
                    // keeps both core.sqlite and a folder named core. A null exclude matches
                    // nothing, so every entry is deleted.
                    if (!name.equals(exclude)) {
                        FilesKt.deleteRecursively(file);
                    }
                }
            }
        }
    }

    public final String readText(Uri uri) throws FileNotFoundException {
        String readText;
        synchronized (this) {
            // Same UTF-8 read-and-close steps as readJson, but the raw text is returned.
            FileInputStream stream = new FileInputStream(new File(uri.getPath()));
            InputStreamReader inputReader = new InputStreamReader(stream, Charsets.UTF_8);
            BufferedReader reader = new BufferedReader(inputReader, 8192);
            String readText2;
            Throwable th = null;
            try {
                readText2 = TextStreamsKt.readText(reader);
                readText = readText2;
            } catch (Throwable th2) {
                th = th2;
                throw th2;
            } finally {
                CloseableKt.closeFinally(reader, th);
            }
        }
        return readText;
    }

    public FileService() {
        // Each registered deserializer is used wherever its declared type appears, at the top
        // level or nested inside another object.
        Gson create = new GsonBuilder().registerTypeAdapter(ActionInfo.class, new ActionInfoDeserializer()).registerTypeAdapter(TypedNode.class, new PageItemDeserializer()).registerTypeAdapter(Declaration.class, new DeclaratorInfoDeserializer()).registerTypeAdapter(Constraint.class, new ConstraintInfoDeserializer()).registerTypeAdapter(ExpressionRef.class, new LoopItemDeserializer()).create();
        this.gson = create;
    }
}
