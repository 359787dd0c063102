/*
 * An abstract confirmation whose subclasses must supply a settable title and content text.
 */
package com.teldelor.mobile.gb.models.submitclaim

abstract class Confirmation {

    abstract var title: String

    abstract var content: String

}
