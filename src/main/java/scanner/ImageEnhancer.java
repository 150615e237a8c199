/*
 * Sends a local image to a remote image-processing service for one of seven effects, and saves the
 * processed image as a JPEG under effectDir. Each effect method reads the file with readFileBytes,
 * Base64-encodes it and posts it with the shared client on an io thread. It then decodes the image
 * string from the JSON reply, writes it through saveEffectImage, and on the main thread appends an
 * ImageItem with that path to the caller's list. The listener's onFinished is called once per
 * request, whether the request succeeds or fails. Each effect writes to its own fixed file, so
 * running an effect again overwrites its previous result.
 */
package scanner;

import android.net.Uri;

import app.data.ImageItem;

import android.util.Base64;
import com.fenvilin.strongmonitor.base.MyApplication;
import com.fenvilin.strongmonitor.transcribing.AuthService;
import com.fenvilin.strongmonitor.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import app.config.AppConfig;
import app.json.AudioEncoder;
import app.json.JsonBuilder;
import app.picture.FileOperationListener;

import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers reach it through getInstance; it has no instance fields, and that single instance is the
 * lock that saveEffectImage synchronizes on.
 */
public class ImageEnhancer {
    /**
     * Evaluated once when the class loads, so a later change to the recording path is not seen
     * here; every saved effect lands in this directory.
     */
    public static String effectDir= FileUtils.getRecordingPath(MyApplication.getInstance())+"/effect";
    /**
     * One client is shared by every request in this class; the calls use its blocking execute,
     * which is why each effect subscribes on Schedulers.io().
     */
    public static final OkHttpClient client = new OkHttpClient().newBuilder().build();
    public static ImageEnhancer instance;
    /**
     * Decodes the Base64 image text from a reply and writes the bytes to the fixed file for the
     * effect type: 0 straighten, 1 removeShadow, 2 enhance, 3 blackAndWhite, 4 removeHandwriting,
     * 5 removeBackgroundTexture, 6 removeMoire. Because the method is synchronized on the
     * instance, two effect jobs that finish together write one after the other. Returns the file's
     * path for the ImageItem.
     */
    private synchronized String saveEffectImage(String str,int type) {
        // Decoding runs before the file is touched, so text that is not valid Base64 throws from
        // here, leaves the file alone and reaches the Observable's onError through subscribe.
        byte[] bytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
        String fileName="";
        switch (type){
            case 0:
                fileName="straightening.jpg";
                break;
            case 1:
                fileName="deshading.jpg";
                break;
            case 2:
                fileName="enhancePicture.jpg";
                break;
            case 3:
                fileName="blackAndWhite.jpg";
                break;
            case 4:
                fileName="deHandWriting.jpg";
                break;
            case 5:
                fileName="deShading.jpg";
                break;
            case 6:
                fileName="moireStriation.jpg";
                break;
        }
        // The round trip through Uri.fromFile and getPath yields the file's path, e.g. effectDir +
        // "/enhancePicture.jpg" for type 2; this is the path stored in the ImageItem.
        Uri p = Uri.fromFile(new File(effectDir,fileName));
        File fd = new File(p.getPath());
        FileOutputStream bos = null;
        try {
            // An existing file is reused as it is; FileOutputStream without append truncates it,
            // so the old result is replaced rather than extended.
            if (fd.exists()) {

            } else {
                fd.createNewFile();

            }
            bos = new FileOutputStream(fd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bos != null) {
            try {
                bos.write(bytes);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Write errors are only printed, not thrown, so the path is returned either way.
        return p.getPath();
    }
    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static ImageEnhancer getInstance() {
        if (instance == null) {
            instance = new ImageEnhancer();
        }
        return instance;
    }
    /**
     * Crop-enhance request with enhance_type 3; the result is saved as type 3 and listed under its
     * own display name.
     */
    public void blackAndWhite(String url, List<ImageItem> list, FileOperationListener listener){
        Observable.create(new ObservableOnSubscribe<ImageItem>() {
            @Override
            public void subscribe(ObservableEmitter<ImageItem> e) throws JSONException {
                String response = "";
                String base64Str = null;
                // A failed read is only printed, so base64Str stays null and the request below is
                // still built and sent with that null image.
                try {
                    byte[] data = ImageEnhancer.this.readFileBytes(url);
                   base64Str = AudioEncoder.encode(data);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                try {
                    // The crop-enhance endpoint takes a JSON body. The four methods that call it
                    // all send scan_type 3, and only enhance_type chooses among them: 0
                    // straighten, 1 removeShadow, 2 enhance, 3 here.
                    MediaType JSON = MediaType.parse("application/json");
                    Map<String,Object> map = new HashMap<>();
                    map.put("image",base64Str);
                    map.put("scan_type",3);
                    map.put("enhance_type",3);
                    String json = JsonBuilder.toJson(map);

                    // The token is fetched on this io thread for every request and appended to the
                    // URL as the access_token query parameter.
                    String token = AuthService.getAuth();
                    RequestBody body = RequestBody.create(JSON, json);
                    Request request = new Request.Builder()
                            .url(AppConfig.aipHost + "/rest/2.0/ocr/v1/doc_crop_enhance?access_token="+token)
                            .method("POST", body)
                            .addHeader("Content-Type", "application/json")
                            .addHeader("Accept", "application/json")
                            .build();

                    // execute() blocks until the reply arrives, and body().string() reads the
                    // whole reply, including the Base64 image, into one string before it is
                    // parsed.
                    response = ImageEnhancer.client.newCall(request).execute().body().string();
                    JSONObject json1=new JSONObject(response);
                    // An error reply has no image: getString throws, and Observable.create passes
                    // that to onError, so no item is added.
                    String s=json1.getString("image_processed");

                    ImageItem item=new ImageItem();
                    item.setPath(ImageEnhancer.this.saveEffectImage(s,3));
                    item.setName("黑白");
                    e.onNext(item);
                } catch (IOException e1) {
                    // A network failure ends the stream through onError, which still calls
                    // onFinished, so the caller is not left waiting.
                    e.onError(e1);
                    e1.printStackTrace();
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImageItem>() {
                    public void onComplete() {

                    }

                    // Runs on the main thread after any failure; nothing is added to the list, so
                    // the caller gets one onFinished and no new item.
                    public void onError(Throwable e) {
                        listener.onFinished();
                    }
                    // observeOn puts this on the main thread, so the caller's list is only changed
                    // there. The item is added before onFinished, so the listener already sees it
                    // in the list.
                    public void onNext(ImageItem item) {
                        list.add(item);
                        listener.onFinished();
                    }

                    public void onSubscribe(Disposable d) {

                    }
                });
    }
    /**
     * Same flow as blackAndWhite, but with enhance_type 2; the result is saved as type 2.
     */
    public void enhance(String url, List<ImageItem> list, FileOperationListener listener){
        Observable.create(new ObservableOnSubscribe<ImageItem>() {
            @Override
            public void subscribe(ObservableEmitter<ImageItem> e) throws JSONException {
                String response = "";
                String base64Str = null;
                try {
                    byte[] data = ImageEnhancer.this.readFileBytes(url);
                    base64Str = AudioEncoder.encode(data);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                try {
                    MediaType JSON = MediaType.parse("application/json");
                    Map<String,Object> map = new HashMap<>();
                    map.put("image",base64Str);
                    map.put("scan_type",3);
                    map.put("enhance_type",2);
                    String json = JsonBuilder.toJson(map);

                    // Uses getAuth, like the other JSON calls; the form-encoded calls take their
                    // token from getAccessToken instead.
                    String token = AuthService.getAuth();
                    RequestBody body = RequestBody.create(JSON, json);
                    Request request = new Request.Builder()
                            .url(AppConfig.aipHost + "/rest/2.0/ocr/v1/doc_crop_enhance?access_token="+token)
                            .method("POST", body)
                            .addHeader("Content-Type", "application/json")
                            .addHeader("Accept", "application/json")
                            .build();

                    response = ImageEnhancer.client.newCall(request).execute().body().string();
                    JSONObject json1=new JSONObject(response);
                    // Crop-enhance replies carry the processed image under image_processed;
                    // doc_repair uses a different key.
                    String s=json1.getString("image_processed");

                    ImageItem item=new ImageItem();
                    item.setPath(ImageEnhancer.this.saveEffectImage(s,2));
                    item.setName("增强");
                    e.onNext(item);
                } catch (IOException e1) {
                    e.onError(e1);
                    e1.printStackTrace();
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImageItem>() {
                    public void onComplete() {

                    }

                    // A failed request still calls onFinished, so each call to enhance yields
                    // exactly one onFinished.
                    public void onError(Throwable e) {
                        listener.onFinished();
                    }
                    public void onNext(ImageItem item) {
                        list.add(item);
                        listener.onFinished();
                    }

                    public void onSubscribe(Disposable d) {

                    }
                });
    }
    /**
     * This endpoint takes a form-encoded body and a token from getAccessToken, where the
     * crop-enhance calls use JSON and getAuth; the output is saved as type 4.
     */
    public void removeHandwriting(String url, List<ImageItem> list, FileOperationListener listener){
        Observable.create(new ObservableOnSubscribe<ImageItem>() {
            @Override
            public void subscribe(ObservableEmitter<ImageItem> e) throws JSONException {
                String response = "";
                String base64Str = null;
                try {
                    byte[] data = ImageEnhancer.this.readFileBytes(url);
                    base64Str = AudioEncoder.encode(data);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                try {
                    MediaType JSON = MediaType.parse("application/x-www-form-urlencoded");
                    // The Base64 text is URL-encoded because '+', '/' and '=' would otherwise be
                    // misread in form data. If the read above failed, base64Str is null,
                    // URLEncoder.encode throws NullPointerException, and Observable.create passes
                    // that to onError.
                    String json = "image=" + URLEncoder.encode(base64Str,"utf-8");
                    // The token source differs from the JSON calls; both are appended to the URL
                    // the same way.
                    String token = AuthService.getAccessToken();
                    RequestBody body = RequestBody.create(JSON, json);
                    Request request = new Request.Builder()
                            .url(AppConfig.aipHost + "/rest/2.0/ocr/v1/remove_handwriting?access_token="+token)
                            .method("POST", body)
                            .addHeader("Content-Type", "application/x-www-form-urlencoded")
                            .addHeader("Accept", "application/json")
                            .build();

                    response = ImageEnhancer.client.newCall(request).execute().body().string();
                    JSONObject json1=new JSONObject(response);
                    String s=json1.getString("image_processed");

                    ImageItem item=new ImageItem();
                    item.setPath(ImageEnhancer.this.saveEffectImage(s,4));
                    item.setName("去手写");
                    e.onNext(item);
                } catch (IOException e1) {
                    e.onError(e1);
                    e1.printStackTrace();
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImageItem>() {
                    public void onComplete() {

                    }

                    public void onError(Throwable e) {
                        listener.onFinished();
                    }
                    public void onNext(ImageItem item) {
                        // As in the other effects, the list is changed only on the main thread,
                        // before the listener is told.
                        list.add(item);
                        listener.onFinished();
                    }

                    public void onSubscribe(Disposable d) {

                    }
                });
    }
    /**
     * Posts to the doc_repair endpoint with only the image in the JSON body, with no scan_type or
     * enhance_type; the processed image is saved as type 5.
     */
    public void removeBackgroundTexture(String url, List<ImageItem> list, FileOperationListener listener){
        Observable.create(new ObservableOnSubscribe<ImageItem>() {
            @Override
            public void subscribe(ObservableEmitter<ImageItem> e) throws JSONException {
                String response = "";
                String base64Str = null;
                try {
                    byte[] data = ImageEnhancer.this.readFileBytes(url);
                    base64Str = AudioEncoder.encode(data);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                try {
                    MediaType JSON = MediaType.parse("application/json");
                    Map<String,Object> map = new HashMap<>();
                    map.put("image",base64Str);
                    String json = JsonBuilder.toJson(map);

                    String token = AuthService.getAuth();
                    RequestBody body = RequestBody.create(JSON, json);
                    Request request = new Request.Builder()
                            .url(AppConfig.aipHost + "/rest/2.0/image-process/v1/doc_repair?access_token="+token)
                            .method("POST", body)
                            .addHeader("Content-Type", "application/json")
                            .addHeader("Accept", "application/json")
                            .build();

                    response = ImageEnhancer.client.newCall(request).execute().body().string();
                    JSONObject json1=new JSONObject(response);
                    // This reply holds the image under result, not image_processed. A reply
                    // without that key throws, and Observable.create passes the exception to
                    // onError.
                    String s=json1.getString("result");

                    ImageItem item=new ImageItem();
                    item.setPath(ImageEnhancer.this.saveEffectImage(s,5));
                    item.setName("去底纹");
                    e.onNext(item);
                } catch (IOException e1) {
                    e.onError(e1);
                    e1.printStackTrace();
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImageItem>() {
                    public void onComplete() {

                    }

                    public void onError(Throwable e) {
                        listener.onFinished();
                    }
                    public void onNext(ImageItem item) {
                        list.add(item);
                        listener.onFinished();
                    }

                    public void onSubscribe(Disposable d) {

                    }
                });
    }
    /**
     * Crop-enhance request with enhance_type 1; the result is saved as type 1.
     */
    public void removeShadow(String url, List<ImageItem> list, FileOperationListener listener){
        Observable.create(new ObservableOnSubscribe<ImageItem>() {
            @Override
            public void subscribe(ObservableEmitter<ImageItem> e) throws JSONException {
                String response = "";
                String base64Str = null;
                try {
                    byte[] data = ImageEnhancer.this.readFileBytes(url);
                    base64Str = AudioEncoder.encode(data);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                try {
                    MediaType JSON = MediaType.parse("application/json");
                    Map<String,Object> map = new HashMap<>();
                    map.put("image",base64Str);
                    map.put("scan_type",3);
                    map.put("enhance_type",1);
                    String json = JsonBuilder.toJson(map);

                    String token = AuthService.getAuth();
                    RequestBody body = RequestBody.create(JSON, json);
                    Request request = new Request.Builder()
                            .url(AppConfig.aipHost + "/rest/2.0/ocr/v1/doc_crop_enhance?access_token="+token)
                            .method("POST", body)
                            .addHeader("Content-Type", "application/json")
                            .addHeader("Accept", "application/json")
                            .build();

                    // A blocking call as in the other effects; it stays off the main thread
                    // because of subscribeOn(Schedulers.io()).
                    response = ImageEnhancer.client.newCall(request).execute().body().string();
                    JSONObject json1=new JSONObject(response);
                    String s=json1.getString("image_processed");

                    ImageItem item=new ImageItem();
                    item.setPath(ImageEnhancer.this.saveEffectImage(s,1));
                    item.setName("去阴影");
                    e.onNext(item);
                } catch (IOException e1) {
                    e.onError(e1);
                    e1.printStackTrace();
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImageItem>() {
                    public void onComplete() {

                    }

                    public void onError(Throwable e) {
                        listener.onFinished();
                    }
                    public void onNext(ImageItem item) {
                        list.add(item);
                        listener.onFinished();
                    }

                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Reads the whole file into memory 1024 bytes at a time: a 2500-byte file takes reads of 1024,
     * 1024 and 452 bytes, then read returns -1 and the loop ends. Read errors are only printed, so
     * the bytes read so far are returned.
     */
    public byte[] readFileBytes(String url) {
        File fp=new File(url);
        FileInputStream in = null;
        try {
            in = new FileInputStream(fp);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] temp = new byte[1024];
        int size = 0;
        try {
            // A missing file is only printed and leaves in null, so this first read throws
            // NullPointerException; that is not an IOException and propagates to the callers'
            // catch (Exception).
            while((size=in.read(temp)) != -1){
                out.write(temp, 0, size);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        byte[] content = out.toByteArray();
        return content;

    }
    /**
     * Form-encoded like removeHandwriting, but posted to the remove_moire endpoint on the
     * image-process path; the result is saved as type 6.
     */
    public void removeMoire(String url, List<ImageItem> list, FileOperationListener listener){
        Observable.create(new ObservableOnSubscribe<ImageItem>() {
            @Override
            public void subscribe(ObservableEmitter<ImageItem> e) throws JSONException {
                String response = "";
                String base64Str = null;
                try {
                    byte[] data = ImageEnhancer.this.readFileBytes(url);
                    base64Str = AudioEncoder.encode(data);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                try {
                    MediaType JSON = MediaType.parse("application/x-www-form-urlencoded");
                    // As in removeHandwriting, a null base64Str from a failed read makes this
                    // encode throw, and the stream ends through onError.
                    String json = "image=" + URLEncoder.encode(base64Str,"utf-8");
                    String token = AuthService.getAccessToken();
                    RequestBody body = RequestBody.create(JSON, json);
                    Request request = new Request.Builder()
                            .url(AppConfig.aipHost + "/rest/2.0/image-process/v1/remove_moire?access_token="+token)
                            .method("POST", body)
                            .addHeader("Content-Type", "application/x-www-form-urlencoded")
                            .addHeader("Accept", "application/json")
                            .build();

                    response = ImageEnhancer.client.newCall(request).execute().body().string();
                    JSONObject json1=new JSONObject(response);
                    String s=json1.getString("image_processed");

                    ImageItem item=new ImageItem();
                    item.setPath(ImageEnhancer.this.saveEffectImage(s,6));
                    item.setName("去摩尔纹");
                    e.onNext(item);
                } catch (IOException e1) {
                    e.onError(e1);
                    e1.printStackTrace();
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImageItem>() {
                    public void onComplete() {

                    }

                    public void onError(Throwable e) {
                        listener.onFinished();
                    }
                    public void onNext(ImageItem item) {
                        list.add(item);
                        listener.onFinished();
                    }

                    public void onSubscribe(Disposable d) {

                    }
                });

    }
    /**
     * Crop-enhance request with enhance_type 0; the result is saved as type 0.
     */
    public void straighten(String url, List<ImageItem> list, FileOperationListener listener){
        Observable.create(new ObservableOnSubscribe<ImageItem>() {
            @Override
            public void subscribe(ObservableEmitter<ImageItem> e) throws JSONException {
                String response = "";
                String base64Str = null;
                try {
                    byte[] data = ImageEnhancer.this.readFileBytes(url);
                    base64Str = AudioEncoder.encode(data);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                try {
                    MediaType JSON = MediaType.parse("application/json");
                    Map<String,Object> map = new HashMap<>();
                    map.put("image",base64Str);
                    map.put("scan_type",3);
                    map.put("enhance_type",0);
                    String json = JsonBuilder.toJson(map);

                    String token = AuthService.getAuth();
                    RequestBody body = RequestBody.create(JSON, json);
                    Request request = new Request.Builder()
                            .url(AppConfig.aipHost + "/rest/2.0/ocr/v1/doc_crop_enhance?access_token="+token)
                            .method("POST", body)
                            .addHeader("Content-Type", "application/json")
                            .addHeader("Accept", "application/json")
                            .build();

                    response = ImageEnhancer.client.newCall(request).execute().body().string();
                    JSONObject json1=new JSONObject(response);
                    // Any exception other than IOException from parsing, decoding or saving leaves
                    // subscribe, and Observable.create passes it to onError.
                    String s=json1.getString("image_processed");

                    ImageItem item=new ImageItem();
                    item.setPath(ImageEnhancer.this.saveEffectImage(s,0));
                    item.setName("矫正");
                    e.onNext(item);
                } catch (IOException e1) {
                    e.onError(e1);
                    e1.printStackTrace();
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImageItem>() {
            public void onComplete() {

            }

            // Called for failures as well, so a caller counting onFinished calls gets one per
            // straighten call.
            public void onError(Throwable e) {
                listener.onFinished();
            }

            // The item is added on the main thread before onFinished, so the listener can read it
            // from the list at once.
            public void onNext(ImageItem item) {
                list.add(item);
                listener.onFinished();
            }

            public void onSubscribe(Disposable d) {

            }
        });
    }
}
