/*
 * Wraps Play Billing in a singleton. InAppInit builds one BillingClient and connects it, and on
 * setup the details for the built-in product IDs are queried and cached. InAppBuyItem launches the
 * purchase UI for a cached product, and the purchase listener stores the bought Purchase and
 * reports to native code through JniHelper. ConsumeInAppItem later consumes that stored purchase,
 * reports the result, and clears the shared state. The calls must therefore come in the order
 * init, details loaded, buy, consume, and only one purchase is held at a time.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.belralix.jnihelper.JniHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * An enum with a single constant gives one shared instance, reached as InAppManager.INSTANCE.
 */
public enum InAppManager {
    INSTANCE;
    InAppManager() {};

    /**
     * Replaced on every InAppInit call, and used later as the activity for launchBillingFlow.
     */
    AppActivity _activity = null;

    public void InAppInit(final AppActivity activity, final String itemIDList, final boolean isKorea) {
        _activity = activity;
        // Only the first call builds and connects a client. The flag is set right after
        // startConnection, before setup finishes, so a second call made while connecting does not
        // start another connection.
        if (!_alreadyInit) {
            // purchaseUpdateListener receives every purchase result from this client, and
            // enablePendingPurchases is required by the library before build.
            billingClient = BillingClient.newBuilder(_activity).setListener(purchaseUpdateListener).enablePendingPurchases().build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {  // 빌링 연결 실패
                    Log.e("KnightBattle", "빌링 연결 실패");
                }
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {  // 빌링 설정 완료
                    Log.d("KnightBattle", "빌링 연결 성공");
                    // Runs whatever response code billingResult carries, so the product query is
                    // attempted even after a failed setup.
                    getPurchaseList();
                }
            });
            _alreadyInit = true;
        }
    }

    // 인앱결제 해야하는 상품 불러오는 함수
    private void getPurchaseList() {
        // Each ID becomes one INAPP product entry, so all 48 IDs go into a single query.
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();

        if(itemIdList.length > 0){
            for(String id : itemIdList){
                productList.add(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(id)
                                .setProductType(BillingClient.ProductType.INAPP) // 인앱 or 구독
                                .build()
                );
            }

            QueryProductDetailsParams getProductDetailsQuery = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
            // The result arrives later on a library callback. Until then productDetailsList stays
            // null, and InAppBuyItem does nothing.
            billingClient.queryProductDetailsAsync(getProductDetailsQuery, new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<ProductDetails> product) { // 상품정보 응답
                    if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                        Log.d("KnightBattle", "상품정보 잘 가져");
                        // Replaces the cache with the returned list, and IDs the store does not
                        // recognise are simply absent from it.
                        productDetailsList = product;
                    } else {
                        Log.e("KnightBattle", "상품정보 가져오기 실패");
                    }
                }
            });
        } else {
            Log.e("KnightBattle", "no list");
        }
    }

    /**
     * The payload and ID are stored before the check, so the purchase listener can send the
     * payload back with the result. If details have not loaded, nothing is launched and no result
     * reaches native code.
     */
    public void InAppBuyItem(String productId, String purchasePayload) {  // 아이템 구매 요청
        _purchasePayload = purchasePayload;
        _productId = productId;
        List<BillingFlowParams.ProductDetailsParams> productList = new ArrayList<>();

        if(productDetailsList != null && !productDetailsList.isEmpty()){

            for(ProductDetails detail: productDetailsList) {
                // This is an exact string match, so with unique IDs at most one entry is added.
                if(detail.getProductId().equals(productId)){
                    productList.add(
                            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(detail).build()
                    );
                }
            }

            //상품정보 불러오고 찾아 넣는
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productList).build();
            // The billing UI result is not returned here; it arrives in purchaseUpdateListener.
            billingClient.launchBillingFlow(_activity, billingFlowParams);
        }
    }

    public void ConsumeInAppItem() {  // 아이템 소비
        Log.d("KnightBattle", "ConsumeInAppItem start");
        // _purchase is null when nothing has been bought since the last consume, and then no
        // result is sent to native code.
        if(_purchase == null){
            Log.e("KnightBattle", "_purchase is null");
            return;
        }

        // The purchase token is what identifies this purchase to Play for consumption.
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(_purchase.getPurchaseToken()).build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    // Reports the first product of the purchase; a purchase launched by
                    // InAppBuyItem holds one product.
                    JniHelper.handleConsumeFinishedResponse(billingResult.getResponseCode(), _purchase.getProducts().get(0),
                            _purchasePayload,
                            _purchase.getOriginalJson(),
                            _purchase.getSignature());

                    Log.d("KnightBattle", "JniHelper.handleConsumeFinishedResponse call," +
                            "productId : " + _purchase.getProducts().get(0) + "\n" +
                            "_purchasePayload : " + _purchasePayload + "\n"
                    );
                } else {
                    // On failure the library's own code is replaced by ERROR, and the product data
                    // is sent as empty strings.
                    JniHelper.handleConsumeFinishedResponse(BillingClient.BillingResponseCode.ERROR, "","","","" );
                    Log.d("KnightBattle", "JniHelper.handleConsumeFinishedResponse failed call");
                }
                // The arguments above were already evaluated and the JniHelper call only queues
                // work, so clearing here does not affect the values sent. Clearing also stops the
                // next consume from reusing this token.
                _purchase = null;
                _purchasePayload = "";
                _productId = "";
            }
        };

        billingClient.consumeAsync(consumeParams, listener);
    }

    private final PurchasesUpdatedListener purchaseUpdateListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
            // Canceled or failed results fall outside this branch, so native code gets no callback
            // for them.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for(Purchase purchase: purchases) {
                    // A purchase still PENDING counts as not purchased: it is reported as ERROR
                    // and is not stored.
                    boolean purchased = purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
                    if(purchased){ // 구매된 물품을 가져옴.
                        _purchase = purchase;
                    }
                    // Sends the payload stored by InAppBuyItem rather than anything read from the
                    // purchase.
                    JniHelper.handlePurchaseFinishedResponse(purchased ? BillingClient.BillingResponseCode.OK : BillingClient.BillingResponseCode.ERROR, _purchasePayload);
                    // Only the first purchase in the list is examined; with two purchases, the
                    // second is neither stored nor reported.
                    break;
                }
            }
        }
    };

    void onDestroy() {

    }

    /**
     * Guards against building a second client on repeated InAppInit calls.
     */
    boolean _alreadyInit = false;
    boolean _initSuccess = false;
    String _purchasePayload = "";
    String _productId = "";
    /**
     * The single purchase awaiting consumption, which a later successful purchase overwrites.
     */
    Purchase _purchase = null;
    private List<ProductDetails> productDetailsList;
    private BillingClient billingClient;
    /**
     * These are the product IDs queried at setup. A product not listed here cannot be bought,
     * because InAppBuyItem only finds IDs whose details were loaded.
     */
    private String[] itemIdList ={   //아이템 리스트 여기에 등록
            "kb_android_acc_random",
            "kb_android_acc_random_05",
            "kb_android_item_001",
            "kb_android_item_002",
            "kb_android_item_003",
            "kb_android_item_004",
            "kb_android_item_005",
            "kb_android_item_006",
            "kb_android_package_001",
            "kb_android_package_002",
            "kb_android_package_003",
            "kb_android_package_003_1",
            "kb_android_package_004",
            "kb_android_package_004_1",
            "kb_android_package_004_2",
            "kb_android_package_005",
            "kb_android_package_005_1",
            "kb_android_package_005_2",
            "kb_android_package_006",
            "kb_android_package_006_1",
            "kb_android_package_006_2",
            "kb_android_package_007",
            "kb_android_package_007_1",
            "kb_android_package_007_2",
            "kb_android_package_008",
            "kb_android_package_008_1",
            "kb_android_package_008_2",
            "kb_android_package_008_3",
            "kb_android_package_009",
            "kb_android_package_009_1",
            "kb_android_package_009_2",
            "kb_android_package_009_3",
            "kb_android_package_010",
            "kb_android_package_010_1",
            "kb_android_package_010_2",
            "kb_android_package_010_3",
            "kb_android_package_010_4",
            "kb_android_package_011",
            "kb_android_package_011_1",
            "kb_android_package_011_2",
            "kb_android_package_011_3",
            "kb_android_package_012",
            "kb_android_package_012_1",
            "kb_android_package_012_2",
            "kb_android_package_012_3",
            "kb_android_vip_001",
            "kb_android_vip_002",
            "kb_android_vip_day"
    };
}
