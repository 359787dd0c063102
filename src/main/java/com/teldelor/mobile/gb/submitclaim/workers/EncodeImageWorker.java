/*
 * Turns one claim attachment into a Base64 string and hands it to ClaimSession.addAttachment.
 * doWork first copies every input key into the fields, turning missing or wrongly typed values
 * into "" or false. It then picks one source: a file path, else a PDF URI, else the file URI.
 * Images are either shrunk by compressToBase64, which uses calculateInSampleSize and a quality
 * loop, or decoded and re-encoded as JPEG at quality 80, while PDF URIs and TIFF names are encoded
 * from their raw bytes by encodeUri. Success is returned only for a non-empty string, and
 * ResultRecorder forwards a finish event to a callback chosen by its mode.
 */
package com.teldelor.mobile.gb.submitclaim.workers;

import kotlin.Pair;
import kotlin.io.ByteStreamsKt;
import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import app.core.ClaimSession;
import app.core.RecordingListener;
import app.core.SplashDialogCallback;
import app.core.SurveyApplication;

public final class EncodeImageWorker extends Worker {

    private String filePath;
    private String fileUri;
    private String fileName;
    private String pdfUri;
    private String mimeType;
    private boolean reduce;
    private boolean fromGallery;
    private String fileNameUi;
    private String filePathUi;
    private final List<String> mimeTypes;

    public EncodeImageWorker(Context context,
                             WorkerParameters workerParams) {
        super(context, workerParams);
        this.filePath = "";
        this.fileUri = "";
        this.fileName = "";
        this.pdfUri = "";
        this.mimeType = "";
        this.fileNameUi = "";
        this.filePathUi = "";
        // Order matters: compressToBase64 reads index 0 and index 2 as the JPEG types and index 1
        // as PNG, so inserting an entry before them changes which format is chosen.
        String[] strings = {"image/jpeg", "image/png", "image/jpg", "image/tif","image/tiff"};
        this.mimeTypes = Arrays.asList(strings);
    }

    @Override
    public Result doWork() {
        Data data = getInputData();
        // Each key is read from the raw map with an instanceof check, so a value of the wrong type
        // is treated like an absent one and becomes "", or false for the two flags below.
        Object value = data.getKeyValueMap().get("FilePath");
        String text = value instanceof String ? (String) value : null;
        if (text == null) {
            text = "";
        }

        this.filePath = text;
        value = data.getKeyValueMap().get("FileUri");
        text = value instanceof String ? (String) value : null;
        if (text == null) {
            text = "";
        }

        this.fileUri = text;
        value = data.getKeyValueMap().get("FileName");
        text = value instanceof String ? (String) value : null;
        if (text == null) {
            text = "";
        }

        this.fileName = text;
        value = data.getKeyValueMap().get("PdfUri");
        text = value instanceof String ? (String) value : null;
        if (text == null) {
            text = "";
        }

        this.pdfUri = text;
        value = data.getKeyValueMap().get("mimeType");
        text = value instanceof String ? (String) value : null;
        if (text == null) {
            text = "";
        }

        this.mimeType = text;
        value = data.getKeyValueMap().get("reduce");
        boolean flag;
        if (value instanceof Boolean) {
            flag = ((Boolean) value).booleanValue();
        } else {
            flag = false;
        }

        this.reduce = flag;
        value = data.getKeyValueMap().get("FromGallery");
        if (value instanceof Boolean) {
            flag = ((Boolean) value).booleanValue();
        } else {
            flag = false;
        }

        this.fromGallery = flag;
        value = data.getKeyValueMap().get("FileNameUI");
        text = value instanceof String ? (String) value : null;
        if (text == null) {
            text = "";
        }

        this.fileNameUi = text;
        value = data.getKeyValueMap().get("FilePathUI");
        text = value instanceof String ? (String) value : null;
        if (text == null) {
            text = "";
        }

        this.filePathUi = text;

        int length;
        String encoded;
        int notEmpty;
        try {
            // The first non-empty source wins: a file path beats PdfUri, which beats FileUri, even
            // when several are set.
            if (this.filePath.length() > 0) {
                encoded = this.encodeImage(this.filePath, (Uri) null, this.reduce);
                length = encoded.length();
                notEmpty = 0;
                if(length > 0){
                    notEmpty = 1;
                }

                if (notEmpty != 0) {
                    ClaimSession session = ClaimSession.INSTANCE;
                    ClaimSession.addAttachment(encoded, this.fileName, this.fileNameUi, this.filePathUi, this.fromGallery);
                    Result result = Result.success();
                    return result;
                }
                new Result.Failure();
            } else if (this.pdfUri.length() > 0) {
                Uri parsedPdfUri = Uri.parse(this.pdfUri);
                encoded = this.encodeUri(parsedPdfUri);
                length = encoded.length() > 0 ? 1 : 0;
                if (length != 0) {
                    ClaimSession session = ClaimSession.INSTANCE;
                    ClaimSession.addAttachment(encoded, this.fileName, this.fileNameUi, this.filePathUi, this.fromGallery);
                    Result result = Result.success();
                    return result;
                }
                new Result.Failure();
            } else {
                // This is reached only when both FilePath and PdfUri are empty; the empty path
                // makes encodeImage take its URI branch.
                encoded = this.encodeImage("", Uri.parse(this.fileUri), this.reduce);
                length = encoded.length() > 0 ? 1 : 0;
                if (length != 0) {
                    ClaimSession session = ClaimSession.INSTANCE;
                    ClaimSession.addAttachment(encoded, this.fileName, this.fileNameUi, this.filePathUi, this.fromGallery);
                    Result result = Result.success();
                    return result;
                }
                new Result.Failure();
            }
        } catch (IOException e) {
            // IOExceptions do not become a failure result; they escape as unchecked exceptions
            // instead of reaching the return below.
            throw new RuntimeException(e);
        }

        // This is reached when the chosen branch produced an empty string.
        Result result = Result.failure();
        return result;
    }

    /**
     * A non-empty path is handled first and the URI is then ignored. With reduce set, compression
     * is delegated to compressToBase64; otherwise the image is decoded whole and re-encoded as
     * JPEG at quality 80.
     */
    private String encodeImage(String path, Uri imageUri, boolean reduce) throws IOException {
        if (path.length() > 0) {
            if(reduce){
                // the compressed result is used on this path
                return this.compressToBase64(path, "", mimeType);
            }else if(!reduce){
                File imageFile = new File(path);
                // API 28 and later decode with ImageDecoder, while older devices fall back to
                // BitmapFactory on a file stream.
                if (Build.VERSION.SDK_INT >= 28) {
                    ImageDecoder.Source source = ImageDecoder.createSource(imageFile);
                    Bitmap bitmap = ImageDecoder.decodeBitmap(source);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80,(OutputStream)stream);
                    // Flag 0 is Base64.DEFAULT, which wraps lines, unlike the NO_WRAP output of
                    // encodeBitmap and compressToBase64.
                    String encoded = Base64.encodeToString(stream.toByteArray(), 0);
                    return encoded;
                }
                FileInputStream imageIn = null;
                try {
                    imageIn = new FileInputStream(imageFile);
                } catch (FileNotFoundException e) {
                    // A missing file leaves imageIn null, so the method ends with "" and doWork
                    // reports failure.
                    e.getLocalizedMessage();
                }
                if(imageIn != null){
                    Bitmap bitmap = BitmapFactory.decodeStream(imageIn);
                    imageIn.close();
                    ByteArrayOutputStream stOut = new ByteArrayOutputStream();
                    if(bitmap != null){
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stOut);
                        String encoded = Base64.encodeToString(stOut.toByteArray(), 0);
                        return encoded;
                    }
                }
            }
        }else if(imageUri != null){
            // This case-sensitive substring check sends any name containing ".tif" to encodeUri
            // undecoded, while a name such as "A.TIF" is still decoded as an image.
            if(!StringsKt.contains(this.fileName, ".tif", false) && !StringsKt.contains(this.fileName, ".tiff", false)){
                if(reduce){
                    String uriString = imageUri.toString();
                    // The URI goes in as the second argument, which compressToBase64 opens as a
                    // content URI whenever it is not empty.
                    return compressToBase64("", uriString, mimeType);
                }
                if(Build.VERSION.SDK_INT >=28){
                    Context context = getApplicationContext();
                    ImageDecoder.Source source = ImageDecoder.createSource(context.getContentResolver(), imageUri);
                    Bitmap bitmap = ImageDecoder.decodeBitmap(source);
                    return encodeBitmap(bitmap);
                }
                Context context = getApplicationContext();
                InputStream imageStream = context.getContentResolver().openInputStream(imageUri);
                Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                if (imageStream != null) {
                    imageStream.close();
                }
                // BitmapFactory gives null for data it cannot decode, and the empty string
                // returned here then makes doWork fail.
                if (selectedImage == null) {
                    return "";
                }
                return encodeBitmap(selectedImage);
            }
            return encodeUri(imageUri);
        }

        return "";
    }

    private static String encodeBitmap(Bitmap selectedBitmap){
        String base64StringData;
        ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
        selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, (byteArrayBitmapStream));
        byte[] byteArray = byteArrayBitmapStream.toByteArray();
        base64StringData = Base64.encodeToString(byteArray, Base64.NO_WRAP);
        return base64StringData;
    }

    /**
     * The stream's bytes are copied unchanged, so PDFs and TIFFs keep their original format; the
     * DEFAULT flag wraps the output lines.
     */
    private String encodeUri(Uri image) throws IOException {
        Context context = getApplicationContext();
        InputStream input = context.getContentResolver().openInputStream(image);
        byte[] byteArray = input != null?ByteStreamsKt.readBytes(input):null;
        if(input != null){
            input.close();
        }

        byte[] bytesData = byteArray;
        String encodedData = Base64.encodeToString(bytesData, Base64.DEFAULT);
        return encodedData;
    }

    /**
     * The output format is PNG only for "image/png" and JPEG for every other MIME type. The source
     * is read twice: first for its size only, then in full with the computed sample size. A
     * non-empty second argument is opened as a content URI; otherwise the path is opened as a
     * file.
     */
    private String compressToBase64(String filepath, String pdfuri, String mimeType) throws FileNotFoundException {
        byte[] bmpPicByteArray;
        Bitmap.CompressFormat bmpFormat;
        InputStream input = null;
        if (!mimeType.equals(this.mimeTypes.get(0)) && !mimeType.equals(this.mimeTypes.get(2))) {
            if (mimeType.equals(this.mimeTypes.get(1))) {
                bmpFormat = Bitmap.CompressFormat.PNG;
            } else {
                bmpFormat = Bitmap.CompressFormat.JPEG;
            }
        } else {
            bmpFormat = Bitmap.CompressFormat.JPEG;
        }
        if (pdfuri.equals("")) {
            File init = new File(filepath);
            FileInputStream fileIn = null;
            try {
                fileIn = new FileInputStream(init);
            } catch (FileNotFoundException e) {
                // A file that cannot be opened here leaves input null; the second open further
                // down then throws FileNotFoundException, which doWork rethrows unchecked.
                e.getLocalizedMessage();
            }
            input = fileIn;
        } else {
            Context context = SurveyApplication.getAppContext();
            input = context.getContentResolver().openInputStream(Uri.parse(pdfuri));
        }
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        closeQuietly(input);
        // outHeight and outWidth were filled in by the bounds-only decode above.
        onlyBoundsOptions.inSampleSize = this.calculateInSampleSize(onlyBoundsOptions);
        onlyBoundsOptions.inJustDecodeBounds = false;
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Context appContext = SurveyApplication.getAppContext();
        // The source is opened afresh because the bounds pass consumed and closed the first
        // stream.
        InputStream fullIn = pdfuri.equals("") ? new FileInputStream(new File(filepath)) : appContext.getContentResolver().openInputStream(Uri.parse(pdfuri));
        Bitmap selectedBitmap = BitmapFactory.decodeStream(fullIn, null, onlyBoundsOptions);
        closeQuietly(fullIn);
        int quality = 100;
        int length;
        // lower the quality step by step while the encoded image is too large
        do {
            ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
            // With a null bitmap nothing is written, so length is 0, the loop stops after one pass
            // and the result is an empty string, which doWork treats as failure.
            if(selectedBitmap != null){
                selectedBitmap.compress(bmpFormat, quality, bmpStream);
            }
            bmpPicByteArray = bmpStream.toByteArray();
            // The loop repeats while the output is at least 5,000,000 bytes, since integer
            // division makes 4,999,999 / 1000 equal 4999. For example, 6,200,000 bytes at quality
            // 100 triggers another pass at 98.
            length = bmpPicByteArray.length;
            quality -= 2;
        }while (length / 1000 >= 5000 && length > 5000);


        byte[] bytesData = bmpPicByteArray;
        // NO_WRAP keeps the encoded string on a single line.
        String encodedData = android.util.Base64.encodeToString(bytesData, android.util.Base64.NO_WRAP);
        return encodedData;
    }

    /**
     * Close errors are ignored so that a failing close never aborts the encode.
     */
    private static void closeQuietly(InputStream in) {
        if (in == null) {
            return;
        }
        try {
            in.close();
        } catch (IOException e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * The sample size doubles while both half-dimensions divided by it stay at or above 1000. For
     * example, a 4000 by 3000 image gives halves of 2000 and 1500: sample 1 passes and doubles to
     * 2, where 1000 still passes but 1500 / 2 = 750 does not, so 2 is returned and a 2000 by 1500
     * bitmap is decoded. Images no larger than 1000 on both sides keep 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options) {
        final Pair pair = new Pair(options.outHeight, options.outWidth);
        int height = (Integer) pair.getFirst();
        int width = ((Number)pair.getSecond()).intValue();
        int inSampleSize = 1;
        int reqWidth = 1000;
        int reqHeight = 1000;

        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqHeight) {
                inSampleSize *= 2;
            }
            return inSampleSize;
        }
        return inSampleSize;
    }

    /**
     * Relays one finish event to the callback. Mode 0, the default until setMode is called,
     * reports success with the stored name; any other mode reports an error.
     */
    public static final class ResultRecorder implements RecordingListener {
        private int mode;
        private String name;
        private SplashDialogCallback sink;

        private ResultRecorder() {}

        public ResultRecorder(SplashDialogCallback listener){
            this.sink = listener;
        }

        /**
         * Both paths call onStop first; success is followed by onCancel, and error by onStart.
         */
        @Override
        public void onFinish(){
            this.sink.onStop();
            if(this.mode == 0){
                this.sink.onSuccess(this.name);
                this.sink.onCancel();
                return;
            }
            this.sink.onError(this.name);
            this.sink.onStart();
        }

        /**
         * The callback reference is dropped here, and onFinish relies on sink being set, so
         * onFinish belongs before this call.
         */
        @Override
        public void release(){
            this.sink = null;
        }

        @Override
        public void setName(String name){
            this.name = name;
        }

        /**
         * Any nonzero value selects the error path in onFinish.
         */
        @Override
        public void setMode(int resId) {
            this.mode = resId;
        }

    }
}
