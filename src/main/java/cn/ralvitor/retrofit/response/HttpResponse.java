package cn.ralvitor.retrofit.response;

/**
 * The API's answer: a status (1000 on success), a message, and the data.
 */
public class HttpResponse<T> {

    public int status;
    public String msg;
    public T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /** The message under the name the status mappers read. */
    public String getDesc() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return status == 1000;
    }
}
