/*
 * Carries no fields or behavior; its only constructor calls the superclass constructor.
 */
package com.tencent.ixladex.oilprices.view;

class EmptyPlaceholder
{

    EmptyPlaceholder()
    {
        super();
    }
}
