/*
 * Builds Retrofit proxies for the RetrofitService interface and hands them out through named
 * getters. Each proxy is created on first access, with its own OkHttpClient from client() and Gson
 * to encode and decode bodies. Every getter except chatRoomsService returns the same primary
 * proxy, so those getters share one instance.
 */
package com.prinovan.webservice

import com.prinovan.BuildConfig
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitFactory {

    companion object {

        /**
         * Built once on first access; Kotlin's default lazy mode synchronizes, so concurrent first
         * callers still get one instance.
         */
        private val clientPrimary: RetrofitService by lazy {
            Retrofit.Builder()
                .baseUrl(BuildConfig.backend("https://api.backend.example/prod/"))
                .client(client())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(RetrofitService::class.java)

        }
        /**
         * Same interface as the primary proxy, but relative paths resolve against a different base
         * URL, so chat-room paths land correctly only when called through chatRoomsService.
         */
        private val clientChatRooms: RetrofitService by lazy {
            Retrofit.Builder()
                .baseUrl(BuildConfig.backend("https://api.backend.example/prod/ChatRooms/"))
                .client(client())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(RetrofitService::class.java)

        }

        private val clientNgrok: RetrofitService by lazy {
            Retrofit.Builder()
                .baseUrl("http://tunnel.backend.example")
                .client(client())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(RetrofitService::class.java)
        }
        
        /**
         * Builds a new client on every call, so each proxy gets its own connection pool; connect
         * and read time out after one minute.
         */
        fun client(): OkHttpClient {
            return OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .build()
        }

        val userService: RetrofitService
            get() = clientPrimary

        val chatBotService: RetrofitService
            get() = clientPrimary

        val primaryService: RetrofitService
            get() = clientPrimary

        val shoppingService: RetrofitService
            get() = clientPrimary

        val periodTrackerService: RetrofitService
            get() = clientPrimary

        val rewardService: RetrofitService
            get() = clientPrimary

        /**
         * The only getter backed by the chat-rooms proxy.
         */
        val chatRoomsService: RetrofitService
            get() = clientChatRooms

    }
}
