/*
 * A type with no members that is Serializable, so it can be put in an Intent or Bundle extra.
 */
package com.torteren.secondmoveliveproject.bean.circle

import java.io.Serializable

class CircleSignInInfoBean : Serializable
