/*
 * Wraps an IabHelper billing session in an activity. onCreate starts the asynchronous setup; the
 * other three methods each post their work to the UI thread with runOnUiThread and query product
 * details, buy an item or restore purchases. iapRetrieveProducts fills the productid,
 * productprice, producttitle and productdesc fields from an inventory query. buyInAppItem and
 * restorePurchasesItem look products up in the static iapProducts list, where iapType 2 marks a
 * consumable that is consumed as soon as it is bought or found owned. Failures are shown as short
 * toasts.
 */
package com.calvirio.apps.quranandroid;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.calvirio.apps.quran2.R;
import com.calvirio.apps.quranandroid.iaputils.IAPEntity;
import com.calvirio.apps.quranandroid.iaputils.IabHelper;
import com.calvirio.apps.quranandroid.iaputils.IabResult;
import com.calvirio.apps.quranandroid.iaputils.Inventory;
import com.calvirio.apps.quranandroid.iaputils.Purchase;
import com.calvirio.apps.quranandroid.iaputils.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PurchaseDialogActivity extends Activity {
	protected static final String TAG = "PURCHASE DIALOG ACTIVITY";
	/**
	 * Request code handed to launchPurchaseFlow to tag the purchase result.
	 */
	public static final int REQUEST_CODE_INAPP = 1001;
	public static String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	public IabHelper iapHelper;
	/**
	 * Set by iapRetrieveProducts to the last SKU in the query list that has details; until then it
	 * stays empty, and the other product fields stay null.
	 */
	public String productid = "";
	public String productprice = null;
	public String producttitle = null;
	public String productdesc = null;
	/**
	 * Static catalogue shared by all instances; buyInAppItem and restorePurchasesItem match SKU
	 * ids and iapType against it.
	 */
	public static ArrayList<IAPEntity> iapProducts=new ArrayList<IAPEntity>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		try {
			iapHelper = new IabHelper(this, base64EncodedPublicKey);
			// Setup finishes asynchronously and its result is only logged; nothing in the query,
			// buy or restore methods waits for it.
			iapHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {
					if (!result.isSuccess()) {
						// Oh noes, there was a problem.
						Log.d(TAG, "Problem setting up In-app Billing: "
								+ result);
					} else {
						Log.d(TAG, "Berhasil setting In-app Billing: " + result);
					}

				}
			});

		} catch (Exception ex) {

		}
	}

	/**
	 * ids must be a JSON array of SKU strings, such as ["a","b"]; a parse error is shown as a
	 * toast with the exception message.
	 */
	public void iapRetrieveProducts(final String ids) {
		System.out.println("iapRetrieveProducts : " + ids);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONArray jsonarray = new JSONArray(ids);
					final List<String> listIds = new ArrayList<String>();
					for (int i = 0; i < jsonarray.length(); i++) {
						listIds.add(jsonarray.getString(i));
					}
					System.out.println("start querying");
					iapHelper.queryInventoryAsync(true, listIds,
							new IabHelper.QueryInventoryFinishedListener() {
								@Override
								public void onQueryInventoryFinished(
										IabResult result, Inventory inv) {
									System.out.println("results : " + result);
									System.out
											.println("inventory : " + inv);
									if (result.isSuccess()) {
										runOnUiThread(new Runnable(){

											@Override
											public void run() {
									// Each SKU with details overwrites the fields, so if both a
									// and b are found, the fields end up describing b.
									for (int i = 0; i < listIds.size(); i++) {
										String sku = listIds.get(i);
										System.out.println(sku);
										SkuDetails det = inv
												.getSkuDetails(sku);
										if (det != null) {
											productid = sku;
											productprice = inv
													.getSkuDetails(sku)
													.getPrice();
											producttitle = det.getTitle();
											productdesc = det
													.getDescription();
										}
									}
								}});
									}else{
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												Toast.makeText(
														PurchaseDialogActivity.this,
														"IN APP FAILED",
														Toast.LENGTH_SHORT)
														.show();
											}
										});
									}

								}
							});

				} catch (final Exception ex) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(PurchaseDialogActivity.this,
									ex.getMessage(), Toast.LENGTH_SHORT)
									.show();
						}
					});

				}

			}
		});
	}

	public void buyInAppItem(final String prodid) {
		System.out.println("beli item sku : " + prodid);

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (iapHelper != null) {
					iapHelper.flagEndAsync();
				}

				iapHelper.launchPurchaseFlow(PurchaseDialogActivity.this,
						prodid, REQUEST_CODE_INAPP,
						new IabHelper.OnIabPurchaseFinishedListener() {
							@Override
							public void onIabPurchaseFinished(IabResult result,
									final Purchase info) {
								if (result.isSuccess() ) {
									IAPEntity ent=null;
									// Linear search that stops at the first entry whose iapId
									// equals prodid; an unlisted prodid leaves ent null, and the
									// purchase is then not consumed.
									for (int i = 0; i < iapProducts.size()&&ent==null; i++) {
										if(iapProducts.get(i).iapId.equals(prodid)){
											ent=iapProducts.get(i);
										}
									}
									// Type 2 products are consumed right away so they can be
									// bought again; a consume failure is shown as a toast.
									if(ent!=null&&ent.iapType==2){
										iapHelper.consumeAsync(info,
												new IabHelper.OnConsumeFinishedListener() {
													public void onConsumeFinished(
															Purchase purchase,
															IabResult result) {
														if (!result.isSuccess()) {
															Toast.makeText(
																	PurchaseDialogActivity.this,
																	"IN APP FAILED : "
																			+ result.getMessage(),
																	Toast.LENGTH_SHORT).show();

														}
													}
												});
									}
								} else {
									Toast.makeText(
											PurchaseDialogActivity.this,
											"IN APP FAILED : "
													+ result.getMessage(),
											Toast.LENGTH_SHORT).show();
								}
							}
						});

			}
		});
	}

	public void restorePurchasesItem() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The non-cancelable progress dialog stays up until the inventory callback
				// dismisses it in either branch; errors from show and dismiss are ignored.
				final ProgressDialog dialog=new ProgressDialog(PurchaseDialogActivity.this);
				dialog.setMessage("restoring");
				dialog.setCancelable(false);
				try{
					dialog.show();
				}catch(Exception ex){}
				System.out.println("masuk ke restore");
				// Queries exactly the SKUs in iapProducts; an empty list still runs a query.
				ArrayList<String> ids = new ArrayList<String>();
				for (int i = 0; i < iapProducts.size(); i++) {
					IAPEntity entity = iapProducts.get(i);
					ids.add(entity.iapId);
				}

				iapHelper.queryInventoryAsync(true, ids,
						new IabHelper.QueryInventoryFinishedListener() {
							@Override
							public void onQueryInventoryFinished(
									IabResult result, Inventory inv) {
								if (result.isSuccess()) {
									for (int i = 0; i < iapProducts.size(); i++) {
										IAPEntity sku = iapProducts.get(i);
										if (inv.hasPurchase(sku.iapId)) {
											System.out
													.println("punya sku nya : "
															+ sku);
											final Purchase p = inv.getPurchase(sku.iapId);
											if (sku.iapType == 2) { // consumable
												try {
													// Owned consumables are consumed with an empty
													// callback, so restoring clears them without any
													// message.
													iapHelper.consumeAsync(
															p,
															new IabHelper.OnConsumeFinishedListener() {
																public void onConsumeFinished(
																		Purchase purchase,
																		IabResult result) {
																	
																}
															});
												} catch (Exception ex) {
												}
											}

										} else {
											System.out
													.println("ga ada sku nya : "
															+ sku);
										}
									}

								} else {
									Toast.makeText(
											PurchaseDialogActivity.this,
											"IN APP FAILED : "
													+ result.getMessage(),
											Toast.LENGTH_SHORT).show();
								}
								try{
									dialog.dismiss();
								}catch(Exception ex){}
							}
						});

			}
		});

	}
}
