/*
 * Keeps Google price rows for app products in the jz_google_product table through Room. Rows are
 * looked up by app product ID, by app product ID plus base plan, or by Google product ID, and each
 * lookup returns a list because a key may match several rows; updates rewrite the price fields in
 * place.
 */
package com.jz.common.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.jz.common.db.base.MainJZGPProductBase

@Dao
interface MainJZGPProductDao {
    /**
     * Uses Room's default abort strategy, so a key conflict throws instead of replacing the
     * existing row.
     */
    @Insert
    fun insertGPPrice(gPPriceBase: MainJZGPProductBase)


    @Query("SELECT * FROM jz_google_product WHERE jz_product_id = :jzProductID")
    fun getGoogleProduct(jzProductID: String): List<MainJZGPProductBase>


    /**
     * SQL equality never matches NULL, so rows with no base plan are not returned here.
     */
    @Query("SELECT * FROM jz_google_product WHERE jz_product_id = :jzProductID AND base_plan_id = :basePlanId")
    fun getGoogleProductByBasePlanId(jzProductID: String,basePlanId:String): List<MainJZGPProductBase>


    @Query("SELECT * FROM jz_google_product WHERE google_product_id = :googleProductId")
    fun getGoogleProductByGoogleId(googleProductId: String): List<MainJZGPProductBase>


    /**
     * Matches on product ID alone, so every plan row of that product gets the same values, and a
     * null basePlanId clears base_plan_id.
     */
    @Query("UPDATE jz_google_product SET google_product_price =:price ,google_product_offer_price =:offerPrice , google_product_currencyCode =:currencyCode, base_plan_id =:basePlanId, offer_id =:offerId WHERE jz_product_id = :jzProductID ")
    fun updateGoogleProduct(
        price: String,
        offerPrice: String,
        currencyCode: String,
        basePlanId:String?,
        offerId:String?,
        jzProductID: String
    )

    /**
     * basePlanId is both set and matched, so the plan of the updated rows stays unchanged.
     */
    @Query("UPDATE jz_google_product SET google_product_price =:price ,google_product_offer_price =:offerPrice , google_product_currencyCode =:currencyCode, base_plan_id =:basePlanId, offer_id =:offerId WHERE jz_product_id = :jzProductID AND base_plan_id = :basePlanId")
    fun updateGoogleProductByBasePlanId(
        price: String,
        offerPrice: String,
        currencyCode: String,
        basePlanId:String,
        offerId:String?,
        jzProductID: String
    )

    @Query("DELETE FROM jz_google_product WHERE jz_product_id = :jzProductId")
    fun deleteProduct(jzProductId: String)

    @Query("DELETE FROM jz_google_product")
    fun clearGoogleProduct()
}
