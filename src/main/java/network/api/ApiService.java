/*
 * Declares the Retrofit endpoints for the network layer. Every method takes its address through
 * @Url, so one interface can serve any endpoint. Methods that return ApiObservable feed the
 * transformers in this package. Methods that return Call leave execution and threading to the
 * caller. Query maps become URL parameters, field maps become form-encoded fields, and the
 * multipart methods build uploads.
 */
package network.api;

import java.util.List;
import java.util.Map;

import network.rx.ApiObservable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    ApiObservable<ResponseBody> get(@Url String url, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    ApiObservable<ResponseBody> postForm(@Url String url, @FieldMap Map<String, Object> params);

    @POST
    ApiObservable<ResponseBody> postBody(@Url String url, @Body RequestBody body);

    /**
     * The Object body is serialized by whatever converter the Retrofit instance registers, while
     * the RequestBody overload above is sent exactly as given.
     */
    @POST
    ApiObservable<ResponseBody> postBody(@Url String url, @Body Object body);

    @POST
    ApiObservable<ResponseBody> postWithQuery(@Url String url, @Body RequestBody body, @QueryMap Map<String, Object> query);

    /**
     * Returns a Call, so nothing is sent until the caller runs execute or enqueue on it.
     */
    @POST
    Call<ResponseBody> postCallWithQuery(@Url String url, @Body RequestBody body, @QueryMap Map<String, Object> query);

    @POST
    ApiObservable<ResponseBody> postRequestBody(@Url String url, @Body RequestBody body);

    @DELETE
    ApiObservable<ResponseBody> deleteWithQuery(@Url String url, @QueryMap Map<String, Object> query);

    @PUT
    ApiObservable<ResponseBody> putBody(@Url String url, @Body RequestBody body, @QueryMap Map<String, Object> query);

    @PUT
    ApiObservable<ResponseBody> putWithQuery(@Url String url, @QueryMap Map<String, Object> query);

    @POST
    ApiObservable<ResponseBody> postObjectWithQuery(@Url String url, @Body Object body, @QueryMap Map<String, Object> query);

    /**
     * Unlike get, this takes String values and returns an unexecuted Call.
     */
    @GET
    Call<ResponseBody> getCall(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    ApiObservable<ResponseBody> postFormWithQuery(@Url String url, @QueryMap Map<String, Object> query, @FieldMap Map<String, Object> form);

    @HTTP(method = "DELETE", hasBody = true)
    ApiObservable<ResponseBody> deleteWithBody(@Url String url,
                                               @Body RequestBody requestBody,
                                               @QueryMap Map<String, Object> queryParams);

    @Multipart
    @POST
    ApiObservable<ResponseBody> uploadFileWithDescription(@Url String url,
                                                          @Part("description") RequestBody description,
                                                          @Part MultipartBody.Part file);

    /**
     * The part name closes the name quote and adds a filename attribute to Content-Disposition, so
     * the server sees a field called file with filename image.jpg.
     */
    @Multipart
    @POST
    Call<ResponseBody> uploadImageCall(@Url String url,
                                       @Part("file\"; filename=\"image.jpg") RequestBody file,
                                       @Part List<MultipartBody.Part> videoPart);

    @Multipart
    @POST
    ApiObservable<ResponseBody> uploadImage(@Url String url,
                                            @Part("file\"; filename=\"image.jpg") RequestBody file);

    @Multipart
    @POST
    ApiObservable<ResponseBody> uploadImageParts(@Url String url,
                                                 @Part("file\"; filename=\"image.jpg") RequestBody file,
                                                 @Part List<MultipartBody.Part> imgParts);

    /**
     * Uses the same header trick with filename audio.aac; the list parts are appended after it.
     */
    @Multipart
    @POST
    ApiObservable<ResponseBody> uploadAudio(@Url String url,
                                            @Part("file\"; filename=\"audio.aac") RequestBody file,
                                            @Part List<MultipartBody.Part> audioParts);

    @Multipart
    @POST
    ApiObservable<ResponseBody> uploadPartList(@Url String url,
                                               @Part List<MultipartBody.Part> parts);

    /**
     * Each map key becomes the name of one part, and its RequestBody becomes that part's content.
     */
    @Multipart
    @POST
    ApiObservable<ResponseBody> uploadPartMap(@Url String url,
                                              @PartMap Map<String, RequestBody> params);
}
