/*
 * Holds one expense line of a claim as mutable properties and converts it to and from JSON by hand
 * with a Gson JsonWriter and JsonReader. writeJson opens an object, then for each property passes
 * the writer and an int code to the SelectionListener before writing the value. Strings, Booleans
 * and lineNumber are written directly, while Doubles, noOfItems and the error list go through
 * adapters. readJson walks the object's entries, turns each into an int code with CodeResolver,
 * and dispatches on that code to fill the matching property. Both methods check
 * ExposeCheck.requireExpose on the same Gson, and when it is true the nine properties without
 * @Expose are neither written nor read.
 */
package com.teldelor.mobile.gb.models.submitclaim

import app.core.DentalErrorListType
import app.core.ExposeCheck
import com.google.gson.annotations.Expose
import com.google.gson.stream.JsonToken
import java.io.IOException
import java.util.ArrayList

/**
 * Expense entry of a claim.
 */
data class Expense(
    /**
     * Line number.
     */
    @Expose
    var lineNumber: Int,

    /**
     * Fee charged.
     */
    @Expose
    var feeCharged: Double? = null,

    /**
     * Length.
     */
    var length: String,

    /**
     * Service date.
     */
    @Expose
    var serviceDate: String? = null,

    /**
     * Service date UI.
     */
    var serviceDateUI: String,

    /**
     * Type.
     */
    var type: String,

    /**
     * COB amount.
     */
    @Expose
    var cobAmount: Double?,

    /**
     * Last paid flag.
     *
     */
    @Expose
    var lastPaidByProv: Boolean? = null,

    /**
     * Other.
     */
    var other: String = "",

    /**
     * Length of the visit.
     *
     */
    @Expose
    var lengthOfVisit: String? = null,

    /**
     * Expense type.
     */
    @Expose
    var expenseType: String = "",

    /**
     * Expense detail.
     */
    @Expose
    var expenseDetail: String? = null,

    /**
     * Amount paid.
     */
    @Expose
    var amountPaid: Double? = null,

    /**
     * Purchase option.
     *
     */
    @Expose
    var purchaseOption: String? = null,

    /**
     * Rent date.
     */
    var rentDate: String? = null,

    /**
     * Number of items.
     */
    @Expose
    var noOfItems: Int? = null,

    /**
     * From date.
     */
    @Expose
    var fromDate: String? = null,

    /**
     * From date UI.
     */
    var fromDateUI: String? = null,

    /**
     * To date.
     */
    @Expose
    var toDate: String? = null,

    /**
     * To date UI.
     */
    var toDateUI: String? = null,

    /**
     * Fee total.
     */
    var feeTotal: Double? = null,

    /**
     * Procedure code.
     */
    @Expose
    var procedureCode: String? = null,

    /**
     * Tooth number.
     */
    @Expose
    var toothNumber: String? = null,

    /**
     * Tooth surface.
     */
    @Expose
    var toothSurface: String? = null,

    /**
     * Laboratory fee charged.
     */
    @Expose
    var labFeeCharged: Double? = null,

    /**
     * Initial placement flag.
     *
     */
    @Expose
    var initialPlacement: Boolean? = null,

    /**
     * Initial placement date.
     */
    @Expose
    var initialPlacementDate: String? = null,

    /**
     * List of errors.
     */
    var inError: java.util.ArrayList<DentalError> = ArrayList()
) {
  /**
   * Writes this model to JSON.
   */
  @Throws(IOException::class)
  fun writeJson(
      gson: com.google.gson.Gson,
      out: com.google.gson.stream.JsonWriter,
      callback: app.core.SelectionListener
  ) {

    // This must come first because every callback and value below is written inside this object;
    // an exception from any later write leaves the writer inside the object with no endObject.
    out.beginObject()
    // lineNumber has no guard, so it is always emitted. The listener gets the writer and a code
    // before the value, the same pattern every property below follows.
    callback.onSelected(out, 81)
    // The Int goes through JsonWriter.value(Long), so it is written as a plain JSON number.
    out.value(lineNumber)

    // The identity checks against this always hold
    if (this as Any !== this.feeCharged) {
      // The codes used on write are separate from the codes readJson matches: feeCharged is 55
      // here but 23 when read, so each side must be changed on its own.
      callback.onSelected(out, 55)
      // RuntimeTypeResolver is given the Gson, the boxed Double class and the current value, and
      // the adapter it returns does the write, so a null feeCharged reaches that adapter too.
      app.core.RuntimeTypeResolver.resolveByClass(
              gson, Double::class.javaObjectType, this@Expense.feeCharged)
          .write(out, this@Expense.feeCharged)
    }

    // Besides the always-true identity check, this property is dropped whenever requireExpose is
    // set; nine properties are gated this way: length, serviceDateUI, type, other, rentDate,
    // fromDateUI, toDateUI, feeTotal and inError.
    if (this as Any !== this.length && !ExposeCheck.requireExpose(gson)) {
      // length is a non-null String, so this writes its text whether it is empty or not.
      callback.onSelected(out, 50)
      out.value(this@Expense.length)
    }

    // JsonWriter.value(String) writes a JSON null when serviceDate is null, so the entry is not
    // dropped on that account.
    if (this as Any !== this.serviceDate) {
      callback.onSelected(out, 37)
      out.value(this@Expense.serviceDate)
    }

    // serviceDateUI is written only when requireExpose is false, while the @Expose-marked
    // serviceDate above is written either way.
    if (this as Any !== this.serviceDateUI && !ExposeCheck.requireExpose(gson)) {
      callback.onSelected(out, 76)
      out.value(this@Expense.serviceDateUI)
    }

    if (this as Any !== this.type && !ExposeCheck.requireExpose(gson)) {
      callback.onSelected(out, 29)
      out.value(this@Expense.type)
    }

    if (this as Any !== this.cobAmount) {
      callback.onSelected(out, 87)
      app.core.RuntimeTypeResolver.resolveByClass(
              gson, Double::class.javaObjectType, this@Expense.cobAmount)
          .write(out, this@Expense.cobAmount)
    }

    // JsonWriter.value(Boolean?) likewise writes null for a null lastPaidByProv rather than
    // skipping it.
    if (this as Any !== this.lastPaidByProv) {
      callback.onSelected(out, 78)
      out.value(this@Expense.lastPaidByProv)
    }

    if (this as Any !== this.other && !ExposeCheck.requireExpose(gson)) {
      callback.onSelected(out, 23)
      out.value(this@Expense.other)
    }

    if (this as Any !== this.lengthOfVisit) {
      callback.onSelected(out, 77)
      out.value(this@Expense.lengthOfVisit)
    }

    // expenseType defaults to an empty string and cannot be null, so an unset entry is written as
    // empty text.
    if (this as Any !== this.expenseType) {
      callback.onSelected(out, 86)
      out.value(this@Expense.expenseType)
    }

    if (this as Any !== this.expenseDetail) {
      callback.onSelected(out, 41)
      out.value(this@Expense.expenseDetail)
    }

    if (this as Any !== this.amountPaid) {
      callback.onSelected(out, 44)
      app.core.RuntimeTypeResolver.resolveByClass(
              gson, Double::class.javaObjectType, this@Expense.amountPaid)
          .write(out, this@Expense.amountPaid)
    }

    if (this as Any !== this.purchaseOption) {
      callback.onSelected(out, 13)
      out.value(this@Expense.purchaseOption)
    }

    if (this as Any !== this.rentDate && !ExposeCheck.requireExpose(gson)) {
      callback.onSelected(out, 53)
      out.value(this@Expense.rentDate)
    }

    // The boxed Integer class is used so that the adapter lookup matches the nullable Int
    // property.
    if (this as Any !== this.noOfItems) {
      callback.onSelected(out, 19)
      app.core.RuntimeTypeResolver.resolveByClass(
              gson, Int::class.javaObjectType, this@Expense.noOfItems)
          .write(out, this@Expense.noOfItems)
    }

    if (this as Any !== this.fromDate) {
      callback.onSelected(out, 11)
      out.value(this@Expense.fromDate)
    }

    if (this as Any !== this.fromDateUI && !ExposeCheck.requireExpose(gson)) {
      callback.onSelected(out, 10)
      out.value(this@Expense.fromDateUI)
    }

    if (this as Any !== this.toDate) {
      callback.onSelected(out, 66)
      out.value(this@Expense.toDate)
    }

    if (this as Any !== this.toDateUI && !ExposeCheck.requireExpose(gson)) {
      callback.onSelected(out, 74)
      out.value(this@Expense.toDateUI)
    }

    // feeTotal is the only Double in the gated group, so it needs both the requireExpose test and
    // the adapter lookup.
    if (this as Any !== this.feeTotal && !ExposeCheck.requireExpose(gson)) {
      callback.onSelected(out, 17)
      app.core.RuntimeTypeResolver.resolveByClass(
              gson, Double::class.javaObjectType, this@Expense.feeTotal)
          .write(out, this@Expense.feeTotal)
    }

    if (this as Any !== this.procedureCode) {
      callback.onSelected(out, 8)
      out.value(this@Expense.procedureCode)
    }

    if (this as Any !== this.toothNumber) {
      callback.onSelected(out, 1)
      out.value(this@Expense.toothNumber)
    }

    if (this as Any !== this.toothSurface) {
      callback.onSelected(out, 9)
      out.value(this@Expense.toothSurface)
    }

    if (this as Any !== this.labFeeCharged) {
      callback.onSelected(out, 60)
      app.core.RuntimeTypeResolver.resolveByClass(
              gson, Double::class.javaObjectType, this@Expense.labFeeCharged)
          .write(out, this@Expense.labFeeCharged)
    }

    if (this as Any !== this.initialPlacement) {
      callback.onSelected(out, 31)
      out.value(this@Expense.initialPlacement)
    }

    if (this as Any !== this.initialPlacementDate) {
      callback.onSelected(out, 32)
      out.value(this@Expense.initialPlacementDate)
    }

    if (this as Any !== this.inError && !ExposeCheck.requireExpose(gson)) {
      callback.onSelected(out, 0)
      // The adapter is looked up with the type object DentalErrorListType rather than with a
      // class, unlike the Double and Int properties.
      app.core.RuntimeTypeResolver.resolveByType(gson, DentalErrorListType(), this@Expense.inError)
          .write(out, this@Expense.inError)
    }

    // Closes the object scope
    out.endObject()
  }

  /**
   * Reads this model from JSON.
   */
  @Throws(IOException::class)
  fun readJson(gson: com.google.gson.Gson, i: com.google.gson.stream.JsonReader, codeResolver: app.core.CodeResolver) {
    // Holds the code for the current entry; it is reassigned on each pass and read only by the
    // when below.
    var code: Int

    // Start deserialising the object
    i.beginObject()
    // Each pass handles one name and value entry. A case either consumes the value and continues,
    // or leaves a JSON null for the nextNull call at the end of the loop.
    while (i.hasNext()) {
      // The value token is peeked only after the resolver has run, so contentExists describes this
      // entry's value.
      code = codeResolver.resolve(i)
      // contentExists is false only for a JSON null, and the null token is then left unread until
      // the bottom of the loop.
      var contentExists = i.peek() != JsonToken.NULL
      when (code) {
        // Read the property Expense.lineNumber
        12 -> {
          // lineNumber is a non-null Int, so a JSON null leaves the previous value in place and
          // falls through to nextNull.
          if (contentExists) {
            try {
              // nextInt also accepts a quoted number such as "12"; a value such as 1.5 or "abc"
              // raises NumberFormatException.
              this.lineNumber = i.nextInt()
            } catch (ex: NumberFormatException) {
              // Only NumberFormatException is rewrapped as DataException. An IllegalStateException
              // from a wrong token kind, or an IOException from the reader, propagates unchanged.
              throw app.core.DataException(ex)
            }

            // continue skips the trailing nextNull, which would fail because the value has already
            // been consumed.
            continue
          }
        }

        // Read the property Expense.feeCharged
        23 -> {
          if (contentExists) {
            // The number is read through this Gson's Double adapter, so any adapter registered for
            // Double on it applies.
            this.feeCharged =
                gson.getAdapter(com.google.gson.reflect.TypeToken.get(Double::class.javaObjectType)).read(i)

            continue
          } else {
            // Setting null here does not consume the token; the nextNull after the when does.
            this.feeCharged = null
          }
        }

        // Read the property Expense.expenseType
        73 -> {
          // expenseType has no else branch because it is non-null, so a JSON null keeps its
          // current value, which is empty by default.
          if (contentExists) {
            // A JSON boolean is kept as its text, so true becomes "true". Any other non-null token
            // goes to nextString, which also accepts numbers: for example, 12.5 gives "12.5".
            this.expenseType =
                if (i.peek() == JsonToken.BOOLEAN) i.nextBoolean().toString() else i.nextString()
            continue
          }
        }

        // Read the property Expense.amountPaid
        99 -> {
          if (contentExists) {
            this.amountPaid =
                gson.getAdapter(com.google.gson.reflect.TypeToken.get(Double::class.javaObjectType)).read(i)

            continue
          } else {
            this.amountPaid = null
          }
        }

        // Read the property Expense.procedureCode
        30 -> {
          if (contentExists) {
            this.procedureCode = if (i.peek() == JsonToken.BOOLEAN) i.nextBoolean().toString() else i.nextString()
            continue
          } else {
            // Worked case: an entry resolving to 30 with a null value sets procedureCode to null,
            // leaves the when, and nextNull then consumes the null before the next entry.
            this.procedureCode = null
          }
        }

        // Read the property Expense.labFeeCharged
        96 -> {
          if (contentExists) {
            this.labFeeCharged =
                gson.getAdapter(com.google.gson.reflect.TypeToken.get(Double::class.javaObjectType)).read(i)

            continue
          } else {
            this.labFeeCharged = null
          }
        }

        // Read the property Expense.toDate
        51 -> {
          if (contentExists) {
            this.toDate = if (i.peek() == JsonToken.BOOLEAN) i.nextBoolean().toString() else i.nextString()
            continue
          } else {
            this.toDate = null
          }
        }

        // Read the property Expense.purchaseOption
        3 -> {
          if (contentExists) {
            this.purchaseOption = if (i.peek() == JsonToken.BOOLEAN) i.nextBoolean().toString() else i.nextString()
            continue
          } else {
            this.purchaseOption = null
          }
        }

        // Read the property Expense.initialPlacementDate
        49 -> {
          if (contentExists) {
            this.initialPlacementDate = if (i.peek() == JsonToken.BOOLEAN) i.nextBoolean().toString() else i.nextString()
            continue
          } else {
            this.initialPlacementDate = null
          }
        }

        // Read the property Expense.initialPlacement
        15 -> {
          if (contentExists) {
            // Booleans use Gson's Boolean adapter rather than nextBoolean, and Gson's default
            // Boolean adapter also accepts a string such as "true".
            this.initialPlacement =
                gson.getAdapter(com.google.gson.reflect.TypeToken.get(Boolean::class.javaObjectType)).read(i)

            continue
          } else {
            this.initialPlacement = null
          }
        }

        // Read the property Expense.lastPaidByProv
        31 -> {
          if (contentExists) {
            this.lastPaidByProv =
                gson.getAdapter(com.google.gson.reflect.TypeToken.get(Boolean::class.javaObjectType)).read(i)

            continue
          } else {
            this.lastPaidByProv = null
          }
        }

        // Read the property Expense.expenseDetail
        50 -> {
          if (contentExists) {
            this.expenseDetail = if (i.peek() == JsonToken.BOOLEAN) i.nextBoolean().toString() else i.nextString()
            continue
          } else {
            this.expenseDetail = null
          }
        }

        // Read the property Expense.toothNumber
        82 -> {
          if (contentExists) {
            this.toothNumber = if (i.peek() == JsonToken.BOOLEAN) i.nextBoolean().toString() else i.nextString()
            continue
          } else {
            this.toothNumber = null
          }
        }

        // Read the property Expense.noOfItems
        47 -> {
          if (contentExists) {
            // Unlike lineNumber, a malformed number here surfaces as whatever the Integer adapter
            // throws, not as DataException.
            this.noOfItems =
                gson.getAdapter(com.google.gson.reflect.TypeToken.get(Int::class.javaObjectType)).read(i)

            continue
          } else {
            this.noOfItems = null
          }
        }

        // Read the property Expense.serviceDate
        44 -> {
          if (contentExists) {
            this.serviceDate = if (i.peek() == JsonToken.BOOLEAN) i.nextBoolean().toString() else i.nextString()
            continue
          } else {
            this.serviceDate = null
          }
        }

        // Read the property Expense.fromDate
        46 -> {
          if (contentExists) {
            this.fromDate = if (i.peek() == JsonToken.BOOLEAN) i.nextBoolean().toString() else i.nextString()
            continue
          } else {
            this.fromDate = null
          }
        }

        // Read the property Expense.cobAmount
        45 -> {
          if (contentExists) {
            this.cobAmount =
                gson.getAdapter(com.google.gson.reflect.TypeToken.get(Double::class.javaObjectType)).read(i)

            continue
          } else {
            this.cobAmount = null
          }
        }

        // Read the property Expense.lengthOfVisit
        95 -> {
          if (contentExists) {
            this.lengthOfVisit = if (i.peek() == JsonToken.BOOLEAN) i.nextBoolean().toString() else i.nextString()
            continue
          } else {
            this.lengthOfVisit = null
          }
        }

        // Read the property Expense.toothSurface
        91 -> {
          if (contentExists) {
            this.toothSurface = if (i.peek() == JsonToken.BOOLEAN) i.nextBoolean().toString() else i.nextString()
            continue
          } else {
            this.toothSurface = null
          }
        }

        else -> {
          // These properties are read only when the optional ones are not skipped
          if (!ExposeCheck.requireExpose(gson)) {
            // When requireExpose is set, these codes reach skipValue instead, so the properties
            // keep whatever value they had before reading. This mirrors writeJson, which omits the
            // same properties under the same flag.
            when (code) {
              // Read the property Expense.feeTotal
              0 -> {
                if (contentExists) {
                  this.feeTotal =
                      gson.getAdapter(com.google.gson.reflect.TypeToken.get(Double::class.javaObjectType)).read(i)

                  continue
                } else {
                  this.feeTotal = null
                }
              }

              // Read the property Expense.toDateUI
              14 -> {
                if (contentExists) {
                  this.toDateUI = if (i.peek() == JsonToken.BOOLEAN) i.nextBoolean().toString() else i.nextString()
                  continue
                } else {
                  this.toDateUI = null
                }
              }

              // Read the property Expense.inError
              21 -> {
                if (contentExists) {
                  // The adapter's result replaces the whole list. A JSON null keeps the current
                  // list, which is an empty ArrayList by default.
                  this.inError = gson.getAdapter(DentalErrorListType()).read(i)
                  continue
                }
              }

              // Read the property Expense.length
              24 -> {
                if (contentExists) {
                  // length, type, other and serviceDateUI are non-null Strings, so like inError
                  // they have no else branch, and a JSON null leaves them unchanged.
                  this.length = if (i.peek() == JsonToken.BOOLEAN) i.nextBoolean().toString() else i.nextString()
                  continue
                }
              }

              // Read the property Expense.rentDate
              38 -> {
                if (contentExists) {
                  this.rentDate = if (i.peek() == JsonToken.BOOLEAN) i.nextBoolean().toString() else i.nextString()
                  continue
                } else {
                  this.rentDate = null
                }
              }

              // Read the property Expense.type
              55 -> {
                if (contentExists) {
                  this.type = if (i.peek() == JsonToken.BOOLEAN) i.nextBoolean().toString() else i.nextString()
                  continue
                }
              }

              // Read the property Expense.other
              59 -> {
                if (contentExists) {
                  this.other = if (i.peek() == JsonToken.BOOLEAN) i.nextBoolean().toString() else i.nextString()
                  continue
                }
              }

              // Read the property Expense.fromDateUI
              70 -> {
                if (contentExists) {
                  this.fromDateUI = if (i.peek() == JsonToken.BOOLEAN) i.nextBoolean().toString() else i.nextString()
                  continue
                } else {
                  this.fromDateUI = null
                }
              }

              // Read the property Expense.serviceDateUI
              89 -> {
                if (contentExists) {
                  this.serviceDateUI = if (i.peek() == JsonToken.BOOLEAN) i.nextBoolean().toString() else i.nextString()
                  continue
                }
              }

              else -> {
                // Skip over the property
                i.skipValue()
                // skipValue steps over the whole value, including nested objects, arrays or a
                // null, so unrecognised entries never reach nextNull.
                continue
              }
            }
          } else {
            // Skip over the property
            i.skipValue()
            // All values are skipped under requireExpose, including unknown codes, and the loop
            // continues for the same reason as above.
            continue
          }
        }
      }

      // Consume the null value
      i.nextNull()
    }
    // This runs once hasNext reports no more entries and needs the reader to be at the closing
    // brace, so every case above must leave its value fully consumed.
    i.endObject()
  }
}
