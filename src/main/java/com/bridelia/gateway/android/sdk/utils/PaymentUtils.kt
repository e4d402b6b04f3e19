package com.bridelia.gateway.android.sdk.utils

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Base64
import android.widget.ImageView
import com.google.gson.Gson
import com.bridelia.gateway.android.sdk.BrideLiaGateway
import com.bridelia.gateway.android.sdk.activity.WebViewActivity
import com.bridelia.gateway.android.sdk.models.ActiveMapping
import com.bridelia.gateway.android.sdk.models.FeeList
import com.bridelia.gateway.android.sdk.models.PaymentDetailsModel
import com.bridelia.gateway.android.sdk.models.TransactionResponsesModel
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.ceil

object PaymentUtils {

    // card number patterns
    private val AMEX_PREF_CARD: List<String> = listOf(
        "^4[0-9]{6,}$",
        "^5[1-5][0-9]{5,}$",
        "^3[47][0-9]{5,}$",
        "^3(?:0[0-5]|[68][0-9])[0-9]{4,}$",
        "^6(?:011|5[0-9]{2})[0-9]{3,}$",
        "^(?:2131|1800|35[0-9]{3})[0-9]{3,}$"
    )

    // rounds up to two decimal places
    fun roundUp(decimal: BigDecimal): BigDecimal {
        return decimal.setScale(2, RoundingMode.CEILING)
    }

    /**
     * decryptResponse this method is used to decrypt the transaction response received from the server .
     * @param response string that need to decrypt
     * @param prefix default it is "encResponse=" , but in case of different requirement we can override the value
     * @param key aes key , it default value will be picked from BrideLiaGateway.AES_API_KEY , in case it is null we need to pass the aiv key
     * @param initVector aes iv , it default value will be picked from BrideLiaGateway.AES_API_IV , in case it is null we need to pass the initVector
     * @return the parsed TransactionResponsesModel, or null when the response does not contain the prefix
     */
    fun decryptResponse(
        response: String,
        prefix: String = "encResponse=",
        key: String = BrideLiaGateway.AES_API_KEY!!,
        initVector: String = BrideLiaGateway.AES_API_IV!!
    ): TransactionResponsesModel? {
        var transactionResponsesModel: TransactionResponsesModel? = null
        if (response.contains(prefix)) {
            val splitResponse = response.split(prefix, limit = 2)[1].split("&")[0]
            println(splitResponse)
            val enc = splitResponse.replace(Regex("%2B"), "+")

            val decrypted = decrypt(if (enc.contains(":")) enc.split(":")[0] else enc, key, iv = initVector)
            val transactionResponse = Gson().toJsonTree(decrypted.split("&").associate { it.substringBefore("=") to it.substringAfter("=", "") })
            transactionResponsesModel = Gson().fromJson(transactionResponse, TransactionResponsesModel::class.java)
        }
        return transactionResponsesModel
    }

    /**
     * encrypt this method is used to encrypt the transaction data sent to the server
     * @param value string that need to encrypt
     * @param key not used; the aes key is derived from a fixed passphrase and a random salt
     * @param initVector not used; the aes iv is derived from a fixed passphrase and a random salt
     * @return encryptString String
     */
    fun encrypt(
        value: String,
        key: String? = BrideLiaGateway.AES_API_KEY,
        initVector: String? = BrideLiaGateway.AES_API_IV
    ): String {
        val secureRandom = SecureRandom()
        val salt = ByteArray(8)
        secureRandom.nextBytes(salt)
        val secretKey = ByteArray(32)
        val ivKey = ByteArray(16)
        val passphrase = "PASSPHRASE_PLACEHOLDER".toByteArray(StandardCharsets.UTF_8)
        // 12 words: 32 key bytes followed by 16 iv bytes, filled from chained MD5 digests
        val totalLength = 12
        val metadata = ByteArray(totalLength * 4)
        val md = MessageDigest.getInstance("MD5")
        var hash: ByteArray? = null
        var copied = 0
        while (copied < totalLength) {
            hash?.let { md.update(it) }
            md.update(passphrase)
            hash = md.digest(salt)
            md.reset()
            System.arraycopy(hash, 0, metadata, copied * 4, minOf(hash.size, (totalLength - copied) * 4))
            copied += hash.size / 4
        }
        System.arraycopy(metadata, 0, secretKey, 0, 32)
        System.arraycopy(metadata, 32, ivKey, 0, 16)
        val spec = SecretKeySpec(secretKey, "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        cipher.init(Cipher.ENCRYPT_MODE, spec, IvParameterSpec(ivKey))
        val ciphertext = cipher.doFinal(value.toByteArray(StandardCharsets.UTF_8))
        val signature = "Salted__".toByteArray(StandardCharsets.UTF_8)
        val output = ByteArray(signature.size + salt.size + ciphertext.size)
        System.arraycopy(signature, 0, output, 0, signature.size)
        System.arraycopy(salt, 0, output, signature.size, salt.size)
        System.arraycopy(ciphertext, 0, output, signature.size + salt.size, ciphertext.size)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String(java.util.Base64.getEncoder().encode(output))
        } else {
            com.bridelia.gateway.android.sdk.Base64Helper.encode(output)
        }
    }


    /**
     * decrypt this method is used to decrypt the data that has been received from the server
     * @param encrypted string that need to decrypt
     * @param key aes key , it default value will be picked from BrideLiaGateway.AES_API_KEY , in case it is null we need to pass the aiv key
     * @param iv aes iv , it default value will be picked from BrideLiaGateway.AES_API_IV , in case it is null we need to pass the initVector
     * @return decryptorString String
     */
    fun decrypt(encrypted: String, key: String = BrideLiaGateway.AES_API_KEY!!, iv: String = BrideLiaGateway.AES_API_IV!!): String {
        return try {
            val ivKeySpec = IvParameterSpec(iv.toByteArray(Charset.forName("UTF-8")))
            val skeySpec = SecretKeySpec(key.toByteArray(Charset.forName("UTF-8")), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivKeySpec)
            val original = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT))
            String(original)
        } catch (ex: Exception) {
            ex.printStackTrace()
            "Failed To Decrypt"
        }
    }

    /**
     * getDeviceInfo this method is used to pick up device related info
     * @return dataInfo String
     */
    fun getDeviceInfo(): String {
        //language|screenColorDepth|screenHeight|screenWidth|timeZoneOffset
        return try {
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            val timeZoneOffset = -TimeZone.getDefault().getOffset(Date().time) / (60 * 1000.0)
            "${Locale.getDefault().toLanguageTag().replace("_", "-")}|32|$screenHeight|$screenWidth|${timeZoneOffset.toInt()}"
        } catch (ex: Exception) {
            "en-US|24|728|1366|-330"
        }
    }

    /**
     * loadCachedImage this method is used to load an image cached in the app's files folder
     * @param activity activity
     * @param view ImageView singly imageView which need to load an image stored at cached folder
     * @param name image name without the .png extension
     * @return true when the cached image was found and loaded
     */
    fun loadCachedImage(activity: Context, view: ImageView?, name: String): Boolean {
        if (BrideLiaGateway.dynamicImageLoadingEnabled) {
            val cacheDir = activity.filesDir
            val file = File("${cacheDir?.absoluteFile}${File.separator}${name}.png")
            if (file.exists()) {
                val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                view?.setImageBitmap(bitmap)
                return true
            }
        }
        return false
    }

    /**
     * Decrypts the response carried in the url and finishes the activity with the matching result.
     */
    fun handleResponse(url: String, activity: WebViewActivity) {
        val response = decryptResponse(url)
        if (response != null) {
            activity.transactionResponse = response
            activity.dialogFragment?.dismiss()
            if (activity.transactionResponse?.status.equals("FAILED")) {
                activity.setResult(905)
                activity.finish()
            } else if (activity.transactionResponse?.status.equals("SUCCESS")) {
                val intent = Intent()
                intent.putExtra("TransactionResponsesModel", activity.transactionResponse)
                activity.setResult(902, intent)
                activity.finish()
            } else if (activity.transactionResponse?.status.equals("CHALLAN_GENERATED")) {
                // a generated challan leaves the activity open
            } else {
                activity.setResult(905)
                activity.finish()
            }
        } else {
            activity.setResult(905)
            activity.finish()
        }
    }

    /**
     * encryptAes this method is used to encrypt the transaction data sent to the server
     * @param value string that need to encrypt
     * @param key aes key , it default value will be picked from BrideLiaGateway.AES_API_KEY , in case it is null we need to pass the aiv key
     * @param initVector aes iv , it default value will be picked from BrideLiaGateway.AES_API_IV , in case it is null we need to pass the initVector
     * @return encryptString String
     */
    fun encryptAes(value: String, key: String? = BrideLiaGateway.AES_API_KEY, initVector: String? = BrideLiaGateway.AES_API_IV): String? {
        var encryptedString: String? = null
        try {
            val ivKeySpec = IvParameterSpec(initVector?.toByteArray(Charset.forName("UTF-8")))
            val skeySpec = SecretKeySpec(key?.toByteArray(Charset.forName("UTF-8")), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivKeySpec)
            val encryted = cipher.doFinal(value.toByteArray())
            encryptedString = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String(java.util.Base64.getEncoder().encode(encryted))
            } else {
                com.bridelia.gateway.android.sdk.Base64Helper.encode(encryted)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return encryptedString
    }

    /**
     * Request amount plus convenience and end point charges with their GST, or the plain request amount
     * when fees are not forwarded.
     */
    fun calculateTotalAmount(selectedFee: FeeList, model: PaymentDetailsModel?, activeMapping: ActiveMapping): BigDecimal {
        if (activeMapping.feeForward.equals("No", true)) {
            return BigDecimal(model?.requestAmount!!)
        }
        var convCharges = BigDecimal("0.0")
        if (selectedFee.convchargesType.equals("fixed", true)) {
            convCharges = convCharges.add(BigDecimal(selectedFee.convcharges.toString()))
        } else if (selectedFee.convchargesType.equals("percentage", true)) {
            convCharges = (BigDecimal(model?.requestAmount!!.toString()) *
                    BigDecimal(selectedFee.convcharges.toString()))
                .divide(BigDecimal("100"))
        }

        convCharges = roundUp(convCharges)

        var convGST = BigDecimal("0.0")
        if (selectedFee.isTaxApplicableConvcharges) {
            if (selectedFee.gstType.equals("fixed", true)) {
                convGST = convGST.add(BigDecimal(selectedFee.gst.toString()))
            } else if (selectedFee.gstType.equals("percentage", true)) {
                convGST = ((convCharges *
                        BigDecimal(selectedFee.gst.toString()))
                    .divide(BigDecimal("100")))
            }
        }

        convCharges = convCharges.add(convGST)
        convCharges = roundUp(convCharges)

        var endPoint = BigDecimal("0.0")
        if (selectedFee.endPointchargesTypes.equals("fixed", true)) {
            endPoint = BigDecimal(selectedFee.endPointcharge.toString())
        } else if (selectedFee.endPointchargesTypes.equals("percentage", true)) {
            endPoint = (BigDecimal(model?.requestAmount!!.toString()) *
                    BigDecimal(selectedFee.endPointcharge.toString())
                    ).divide(BigDecimal("100"))
        }

        endPoint = roundUp(endPoint)

        var endPointGST = BigDecimal("0.0")
        if (selectedFee.isTaxApplicableEndpointcharges) {
            if (selectedFee.gstType.equals("fixed", true)) {
                endPointGST = BigDecimal(selectedFee.gst.toString())
            } else if (selectedFee.gstType.equals("percentage", true)) {
                endPointGST = (endPoint.multiply(BigDecimal(selectedFee.gst.toString())))
                    .divide(BigDecimal("100"))
            }
        }

        endPoint = endPoint.add(endPointGST)
        endPoint = roundUp(endPoint)

        return if (model?.roundOffFlag == true) {
            BigDecimal(
                ceil(
                    (BigDecimal(model.requestAmount!!.toString()).add(convCharges).add(endPoint)).toDouble()
                ).toString()
            )
        } else {
            (BigDecimal(model?.requestAmount!!.toString()).add(convCharges)).add(endPoint)
        }
    }

    /**
     * Convenience and end point charges with their GST, without the request amount.
     */
    fun calculateFee(selectedFee: FeeList, model: PaymentDetailsModel?): BigDecimal {
        var convCharges = BigDecimal("0.0")
        if (selectedFee.convchargesType.equals("fixed", true)) {
            convCharges = BigDecimal(selectedFee.convcharges.toString())
        } else if (selectedFee.convchargesType.equals("percentage", true)) {
            convCharges =
                (BigDecimal(model?.requestAmount!!.toString()) *
                        BigDecimal(selectedFee.convcharges.toString())).divide(BigDecimal("100.0"))
        }
        convCharges = roundUp(convCharges)
        var convGST = BigDecimal("0.0")
        if (selectedFee.isTaxApplicableConvcharges) {
            if (selectedFee.gstType.equals("fixed", true)) {
                convGST = BigDecimal(selectedFee.gst.toString())
            } else if (selectedFee.gstType.equals("percentage", true)) {
                convGST = (convCharges * BigDecimal(selectedFee.gst.toString()))
                    .divide(BigDecimal("100.0"))
            }
        }
        convCharges = convCharges.add(convGST)
        convCharges = roundUp(convCharges)
        var endPoint = BigDecimal("0.0")
        if (selectedFee.endPointchargesTypes.equals("fixed", true)) {
            endPoint = BigDecimal(selectedFee.endPointcharge.toString())
        } else if (selectedFee.endPointchargesTypes.equals("percentage", true)) {
            endPoint =
                (BigDecimal(model?.requestAmount!!.toString()) *
                        BigDecimal(selectedFee.endPointcharge.toString()))
                    .divide(BigDecimal("100.0"))
        }
        endPoint = roundUp(endPoint)
        var endPointGST = BigDecimal("0.0")
        if (selectedFee.isTaxApplicableEndpointcharges) {
            if (selectedFee.gstType.equals("fixed", true)) {
                endPointGST = BigDecimal(selectedFee.gst.toString())
            } else if (selectedFee.gstType.equals("percentage", true)) {
                endPointGST = (endPoint.multiply(BigDecimal(selectedFee.gst.toString())))
                    .divide(BigDecimal("100.0"))
            }
        }
        endPoint = endPoint.add(endPointGST)
        endPoint = roundUp(endPoint)
        return (convCharges.add(endPoint))
    }
}
