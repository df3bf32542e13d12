package coordinator

import com.android.billingclient.api.ProductDetails
import com.jz.common.db.base.MainJZGPProductBase
import com.jz.common.db.dao.MainJZGPProductDao
import com.jz.platform.pay.common.googlepay.net.model.GoogleProduct

/**
 * Writes a one-time product's Play price into its row of the product table: the row of this jz
 * product and Play product is updated when it exists, and inserted otherwise.
 */
class ProductDetailsWriteTask(
    private val dao: MainJZGPProductDao,
    private val product: GoogleProduct,
    private val productDetails: ProductDetails,
    private val offer: ProductDetails.OneTimePurchaseOfferDetails,
) : Runnable {
    override fun run() {
        val existing = dao.getGoogleProduct(product.id).any { it.googleProductID == productDetails.productId }
        if (existing) {
            dao.updateGoogleProduct(offer.formattedPrice, "", offer.priceCurrencyCode, null, null, product.id)
        } else {
            dao.insertGPPrice(MainJZGPProductBase().apply {
                JZProductID = product.id
                googleProductID = productDetails.productId
                googleProductPrice = offer.formattedPrice
                googleProductOfferPrice = ""
                googleProductCurrencyCode = offer.priceCurrencyCode
                googleProductType = productDetails.productType
                googleProductDetail = product.google_product_detail ?: productDetails.description
                priceAmountMicros = offer.priceAmountMicros
            })
        }
    }
}
