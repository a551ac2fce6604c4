/*
 * One mutable request payload serves several subscription calls. Each factory fills device info
 * from DeviceSub.createDevice() and sets only the fields its call needs.
 */
package com.elvolor.photo.data.remote.tel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SUBPayload(@SerializedName("device") var device: DeviceSub? = null,
                      @SerializedName("product_id") var product_id: String? = null,
                      @SerializedName("pay_provider") var pay_provider: Int = 0,
                      @SerializedName("attach_info") var attach_info: String? = null,
                      @SerializedName("tran_id") var tran_id: String? = null,
                      @SerializedName("cur_tran_id") var cur_tran_id: String? = null,
                      @SerializedName("phone") var phone: String = "") : Serializable {
    companion object {
        @JvmStatic
        fun createSUBPayload(): SUBPayload = SUBPayload(DeviceSub.createDevice())
        @JvmStatic
        fun createCancelAutoSubPayload(tran_id: String, cur_tran_id: String): SUBPayload = SUBPayload(DeviceSub.createDevice(), tran_id = tran_id, cur_tran_id = cur_tran_id)
        @JvmStatic
        fun createCheckOrderStatePayload(tran_id: String): SUBPayload = SUBPayload(DeviceSub.createDevice(), tran_id = tran_id)
        /**
         * Passes product_id and pay_provider by position, so pay_provider is 1 here instead of the
         * default 0.
         */
        @JvmStatic
        fun createPreSubPayload(product_id: String): SUBPayload = SUBPayload(DeviceSub.createDevice(), product_id, 1)

        /**
         * Sets pay_provider to 1 by name, along with both transaction ids and the phone; the other
         * factories leave phone as an empty string.
         */
        @JvmStatic
        fun createBindPhonePayload(tran_id: String, cur_tran_id: String, phone: String): SUBPayload = SUBPayload(DeviceSub.createDevice(), pay_provider = 1, tran_id = tran_id, cur_tran_id = cur_tran_id, phone = phone)
    }
}
