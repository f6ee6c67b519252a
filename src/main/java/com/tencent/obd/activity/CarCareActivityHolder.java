/*
 * Holds a final reference to the CarCareActivity passed in at construction, so other code can
 * reach that activity later.
 */
package com.tencent.obd.activity;

class CarCareActivityHolder {
  final CarCareActivity activity;
  
  CarCareActivityHolder(CarCareActivity activity) {
    this.activity = activity;
  }
}
