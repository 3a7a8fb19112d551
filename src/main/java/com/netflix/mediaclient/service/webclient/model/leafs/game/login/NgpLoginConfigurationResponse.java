/*
 * Keeps the raw reply next to its eager Gson parse into nested plain classes whose fields mirror
 * the JSON keys. Either key name for the configuration fills the same field, so both reply shapes
 * read alike.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game.login;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the login configuration query. The server answers under ngpLoginConfiguration; the raw
 * JSON is kept in JSONException so the reply can be cached and parsed again.
 */
public final class NgpLoginConfigurationResponse {
    public final String JSONException;
    public final Root root;

    public NgpLoginConfigurationResponse(String json) {
        this.JSONException = json;
        // Malformed JSON throws here as Gson's JsonSyntaxException, so the constructor never
        // returns a half-built response.
        this.root = new Gson().fromJson(json, Root.class);
    }

    public static final class Root {
        public Data data;
    }

    public static final class Data {
        /**
         * If a reply holds both keys, Gson keeps the value it reads last.
         */
        @SerializedName(value = "acquisitionLoginConfiguration", alternate = {"ngpLoginConfiguration"})
        public AcquisitionLoginConfiguration acquisitionLoginConfiguration;
        public List<Countries> countries;
    }

    public static final class AcquisitionLoginConfiguration {
        public String flowKey;
        public AcquisitionRecaptchaConfiguration recaptchaConfiguration;
        public FieldRules userLoginId;
        public FieldRules password;
        public CustomerSupport customerSupport;
    }

    public static final class FieldRules {
        /**
         * Boxed Integer, so an absent bound reads as null rather than 0.
         */
        public Integer minLength;
        public Integer maxLength;
        public String validationPattern;
    }

    public static final class CustomerSupport {
        public String phoneNumber;
    }

    public static final class Countries {
        public String code;
        public String phoneCodePrefix;
        public Name name;
    }

    public static final class Name {
        public String value;
    }
}
