/*
 * Holds an app-wide product catalog and a shopping cart in memory. The single instance is built
 * lazily from the application context and starts paging all products from ShoppingService as soon
 * as it is created. Each page is appended to allProducts and the list is published through
 * mutableLiveDataAllProducts. The cart is a list of product and quantity pairs, and adding an item
 * looks the product up in allProducts, so the catalog must already contain it.
 */
package com.prinovan.shop

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.prinovan.GetProductsRequest
import com.prinovan.PinkyPromiseApp
import com.prinovan.mvvm.models.response.GetProductsResponse
import com.prinovan.utils.Constants
import com.prinovan.webservice.ResponseListener
import com.prinovan.webservice.ShoppingService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CartManager private constructor(val context: Context) {
    val mutableLiveDataAllProducts: MutableLiveData<ArrayList<GetProductsResponse.Product>> = MutableLiveData()
    val allProducts: ArrayList<GetProductsResponse.Product> = arrayListOf()
    init {
        getProductsWithPagination(0)
    }
    val listCartItems: ArrayList<Pair<GetProductsResponse.Product, Int>> = arrayListOf() // Product, Quantity
    @JvmName("listCartItemsList") fun getListCartItems() = listCartItems

    companion object {
        const val PAGINATION_SIZE = 10
        lateinit var CONTEXT: Context
        /**
         * CONTEXT must be set before this is first read, and getInstance sets it first. Later
         * calls replace CONTEXT but still return the instance built with the first application
         * context.
         */
        private val lazyInstance: CartManager by lazy {
            CartManager(CONTEXT)
        }

        /**
         * get current class instance
         */

        fun getInstance(context: Context): CartManager {
            CONTEXT = context.applicationContext
            return lazyInstance
        }
    }

    /**
     * Empties the catalog and pages again from offset 0; cart entries keep the product objects
     * they already hold.
     */
    fun reloadProducts() {
        allProducts.clear()
        getProductsWithPagination(0)
    }

    /**
     * Sums the quantities over all entries, e.g. entries holding 2 and 3 give 5.
     */
    val cartQuantity: Int get() {
        var qty = 0
        for (cartItem in listCartItems) {
            qty += cartItem.second
        }
        return qty
    }

    fun addItemToCart(id: String, quantity: Int) {
        val productIndex = listCartItems.indexOfFirst { it.first.id == id }
        if (productIndex == -1) {
            // first throws NoSuchElementException when the id is not yet in allProducts, for
            // example before the page containing it has loaded.
            listCartItems.add(Pair(allProducts.first { it.id == id }, quantity))
        }
        else {
            val existingQty = listCartItems[productIndex].second
            // Replaces the entry with a new pair holding the summed quantity, e.g. 2 plus 3 gives
            // 5, so the list keeps one entry per id.
            listCartItems[productIndex] = Pair(listCartItems[productIndex].first, quantity + existingQty)
        }
    }

    /**
     * Unknown ids are ignored. Holding 3, removing 5 gives -2 and drops the entry, while removing
     * 1 leaves 2.
     */
    fun removeItemFromCart(id: String, quantity: Int) {
        val productIndex = listCartItems.indexOfFirst { it.first.id == id }
        if (productIndex == -1) {
            return
        }
        else {
            val existingQty = listCartItems[productIndex].second
            var newQty = existingQty - quantity
            if (newQty <= 0) {
                listCartItems.removeAt(productIndex)
            }
            else {
                listCartItems[productIndex] = Pair(listCartItems[productIndex].first, newQty)
            }
        }
    }

    /**
     * index is an item offset, not a page number. Each full page of 10 requests the next offset
     * (0, 10, 20), and a shorter page ends the chain.
     */
    private fun getProductsWithPagination(index: Int) {
        val locale = PinkyPromiseApp.getLoggedInUser()?.userdata?.defaultLanguage ?: "en"
        ShoppingService.getAllProducts(GetProductsRequest(index, PAGINATION_SIZE, locale), object : ResponseListener<GetProductsResponse> {
            override fun onSuccess(dataWrapper: GetProductsResponse) {
                if (null != dataWrapper.status && dataWrapper.status == Constants.APIResponseCode.RESPONSE_OK && null != dataWrapper.products) {
                    allProducts.addAll(dataWrapper.products)
                    // setValue must run on the main thread, so it is dispatched there. The same
                    // allProducts list is posted after every page, so observers see it grow.
                    CoroutineScope(Dispatchers.Main).launch {
                        mutableLiveDataAllProducts.setValue(allProducts)
                    }
                    if (dataWrapper.products.size == PAGINATION_SIZE) {
                        getProductsWithPagination(index + PAGINATION_SIZE)
                    }
                }
            }

        })

    }

}
