package com.netflix.msl.a;

import com.netflix.msl.io.MslEncoderException;
import com.netflix.msl.io.TimeoutError;

/** The error header of a reply: the remote entity failed the request. */
public final class NetworkError {
    private final ResponseCode responseCode;
    private final int internalCode;
    private final String errorMessage;
    private final String userMessage;

    /** Reads the "errordata" object of a reply. */
    public NetworkError(TimeoutError errordata) throws MslEncoderException {
        this.responseCode = ResponseCode.valueOf(errordata.JSONException("errorcode"));
        this.internalCode = errordata.Request("internalcode") ? errordata.JSONException("internalcode") : -1;
        this.errorMessage = errordata.NetworkError("errormsg", null);
        this.userMessage = errordata.NetworkError("usermsg", null);
    }

    /** @return the internal error code */
    public int values() {
        return internalCode;
    }

    /** @return the error message */
    public String NoConnectionError() {
        return errorMessage;
    }

    /** @return the response code */
    public ResponseCode NetworkError() {
        return responseCode;
    }

    /** @return the user message */
    public String ParseError() {
        return userMessage;
    }

    /** The response code of an error header. */
    public enum ResponseCode {
        FAIL(1),
        TRANSIENT_FAILURE(2),
        ENTITY_REAUTH(3),
        USER_REAUTH(4),
        KEYX_REQUIRED(5),
        ENTITYDATA_REAUTH(6),
        USERDATA_REAUTH(7),
        EXPIRED(8),
        REPLAYED(9),
        SSOTOKEN_REJECTED(10);

        private final int code;

        ResponseCode(int code) {
            this.code = code;
        }

        /** @return the numeric code */
        public int AuthFailureError() {
            return code;
        }

        static ResponseCode valueOf(int code) {
            for (ResponseCode value : values()) {
                if (value.code == code) {
                    return value;
                }
            }
            return FAIL;
        }
    }
}
