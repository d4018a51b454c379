/*
 * View contract for the repair-type screen, adding a callback for the loaded types.
 */
package com.norlatro.itferservice.GrabWork.type.service_type;

import com.norlatro.itferservice.BaseViewInterface.BaseViewInterface;

import java.util.List;

public interface ServiceTypeInterface extends BaseViewInterface {

    void setServiceType(List<TypeBean> mData);
}
