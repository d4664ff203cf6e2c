/*
 * Builds a JSON order-update body and attaches it to an HttpPost before the inherited default
 * headers are added. The constructors fix the operation and order id; the longer one also sets a
 * shipment status, a path step and an in-transit flag. setNotice must be called before
 * processHttpParams for the notice to be sent. Only non-null fields, plus a shipment status other
 * than -1, go into the body.
 */
package com.dalrator.sdk.engine.broker.requestprocessor;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class Req_yangche_update_OrderState extends Req_DefaultHeader {

    /*
     * 订单配送状态
     */
    public final static int Default_State = -1;
    public final static int SHIPMENT_PAYMENT_STANDBY = 9;
    public final static int SHIPMENT_IN_PREPARATION = 10;
    public final static int SHIPMENT_IN_TRANSIT = 11;
    public final static int SHIPMENT_FIRST_DELIVERY_FAILED = 12;
    public final static int SHIPMENT_2ND_DELVERY_ATTEMPT = 13;
    public final static int SHIPMENT_DELIVERY_DONE = 14;
    public final static int SHIPMENT_RELAY_DROP = 15;
    public final static int SHIPMENT_RETURN_REQUEST = 20;
    public final static int SHIPMENT_RETURN_GRANTED = 21;
    public final static int SHIPMENT_RETURN_IN_TRANSIT = 22;
    public final static int SHIPMENT_RETURN_DONE = 23;
    public final static int SHIPMENT_PICKUP_ON_THE_WAY = 24;
    public final static int SHIPMENT_PICKUP_ON_LOADING_DONE = 26;
    public final static int SHIPMENT_PICKUP_ON_UNLOADING = 27;
    public final static int SHIPMENT_PICKUP_ON_UNLOADING_DONE = 28;

    public final static String operation_discard = "discard";
    public final static String operation_return = "return";
    public final static String operation_service = "service";
    public final static String operation_shipmentDone = "shipmentDone";
    public final static String operation_shipmentStep = "shipmentStep";

    public final static String inTransit_yes = "yes";
    public final static String inTransit_no = "no";

    /**
     * notice is set only through setNotice; the other fields come from the constructors.
     */
    String operation, order, status, notice, pathStep, inTransit;
    /*
     * 要更新的配送状态
     */
    int wantUpdateState = Default_State;

    public Req_yangche_update_OrderState(String operationType, String orderId) {
        operation = operationType;
        order = orderId;

        // For the "service" operation, status becomes "done"; any other operation leaves it null,
        // so it is left out of the body. operationType must be non-null because equals is called
        // on it.
        if (operation.equals(operation_service))
            status = "done";


    }

    public Req_yangche_update_OrderState(String operationType, String orderId, int want, String step, String transit) {
        operation = operationType;
        order = orderId;

        if (operation.equals(operation_service))
            status = "done";

        wantUpdateState = want;

        pathStep = step;
        inTransit = transit;
    }

    public void processHttpParams(HttpPost httppost, Long tid) {
        JSONObject body = new JSONObject();

        try {
            body.put("operation", operation);
            body.put("order", order);
            if (status != null)
                body.put("status", status);
            // Example: the two-argument constructor leaves wantUpdateState at -1, so no
            // shipmentStatus key is written; passing 14 writes "shipmentStatus":14.
            if (wantUpdateState != Default_State)
                body.put("shipmentStatus", wantUpdateState);
            if (pathStep != null)
                body.put("pathStep", pathStep);
            if (inTransit != null)
                body.put("inTransit", inTransit);
            if (notice != null) {
                body.put("notice", notice);
            }
            String jsonstr = body.toString();

            httppost.setEntity(new StringEntity(jsonstr, HTTP.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.processHttpParams(httppost, tid);
    }

    public void setNotice(String no) {
        notice = no;
    }

}
