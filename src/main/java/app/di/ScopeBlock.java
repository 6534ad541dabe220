/*
 * Holds small two-argument callbacks chosen by kind. They are a provider that returns MMKV.c(),
 * two comparators by sorter value, and fold steps that combine an accumulator with one element.
 * The fold steps join text, combine contexts, count elements, or find a k0_2 element. Each call of
 * e runs only the case for its kind and returns the new accumulator or result.
 */
package app.di;

import app.config.Category;
import app.config.Config;

import T4.h_2;

import c5.p_2;

import com.tencent.mmkv.MMKV;

import d5.i;

import l5.k0_2;

import q5.v_2;

public final class ScopeBlock implements p_2 {
    public final  int kind;public ScopeBlock(int kind){this.kind =kind;}
    @Override
    public final Object e(Object first, Object second) {
        switch (this.kind) {
            case 0: {k6.b_2 $this$single = (k6.b_2) first;h6.a itx = (h6.a) second;
                        i.e("$this$single", $this$single);i.e("it", itx);
                             return MMKV.c();}
            case 1: {Category o1 = (Category) first;Category o2= (Category) second;
                        i.e("o1", o1);i.e("o2", o2);
                             // Subtracting the sorter values orders ascending. Sorters 3 and 5
                             // give -2, so the first Category sorts ahead, and equal sorters give
                             // 0.
                             return o1.getSorter() - o2.getSorter();
            }
            case 2: {Config o1 = (Config)first;Config o2= (Config)second;
                        i.e("o1", o1);i.e("o2", o2);
                             // This gives the same ascending order by sorter, for Config.
                             return o1.getSorter() - o2.getSorter();
            }
            case 3: {String acc = (String) first;T4.f element = (T4.f) second;
                    i.e("acc", acc);
                    i.e("element", element);
                    // An empty accumulator means no element has been added yet, so the first
                    // element stands alone and later ones follow a comma and space. Starting
                    // empty, A then B gives "A, B".
                    if (acc.length() == 0) {
                        return element.toString();
                    } else {
                        return acc + ", " + element;
                    }
            }
            case 4: {h_2 plus = (h_2) first;T4.f coroutineContext = (T4.f)second;
                        i.e("acc", plus);i.e("element", coroutineContext);
                             // The element's key is passed to plus.t. When that yields the empty
                             // context T4.i.k, the element alone is returned.
                             h_2 minusKey = plus.t(coroutineContext.getKey());
                             T4.i emptyCoroutineContext = T4.i.k;if (minusKey == emptyCoroutineContext) {
                                                                            return coroutineContext;
                                                       }
                                          // keep the interceptor element outermost when combining
                                          T4.d_2 contextKey = T4.d_2.k;
                                          // Otherwise the entry under T4.d_2.k is looked up. If it
                                          // is absent, the element is paired with the remainder.
                                          // If it is present, it goes outermost, with the element
                                          // next and any other remaining entries innermost.
                                          T4.e_2 contextElement = (T4.e_2) minusKey.h(contextKey);
                                          if (contextElement == null) {
                                                       return new T4.b_2(coroutineContext, minusKey);
                                          }
                                          h_2 minusKey2 = minusKey.t(contextKey);
                                          if (minusKey2 == emptyCoroutineContext) {
                                                       return new T4.b_2(contextElement, coroutineContext);
                                          }
                                          return new T4.b_2(contextElement, new T4.b_2(coroutineContext, minusKey2));}
            case 5: {
            Boolean  z = (Boolean)first;
            z.booleanValue();
            T4.f element = (T4.f) second;
            return z;

            }
            case 6: {h_2 sendFactory = (h_2) first;T4.f sendFactory2 = (T4.f)second;
                       // Kinds 6 and 7 both pass the element to the accumulator's r and return its
                       // result.
                       return sendFactory.r(sendFactory2);}
            case 7: {h_2 sendFactory = (h_2) first;T4.f sendFactory2 = (T4.f)second;
                           return sendFactory.r(sendFactory2);
            }
            case 8: {int acc = (Integer) first;T4.f element = (T4.f) second;
                           // Adds one per element whatever it is, so folding from 0 counts the
                           // elements.
                           return acc + 1;

            }
            // Only k0_2 elements count. From 0, the first match replaces the count with the
            // element itself. A later match finds a non-Integer, treats it as 1 and stores 2. So
            // the result is 0 for no match, the element for exactly one, and n for n matches: 0,
            // element, 2, 3.
            case 9: {
                T4.f element = (T4.f)second;
                if (element instanceof k0_2) {
                    Integer count;
                    if (first instanceof Integer) {
                        count = (Integer)first;
                    } else {
                        count = null;
                    }
                    int c;
                    if (count != null) {
                        c = count;
                    } else {
                        c = 1;
                    }
                    if (c == 0) {
                        first = element;
                    } else {
                        first = c + 1;
                    }
                }


                return first;}
            case 10:{
                k0_2 current = (k0_2)first;
                T4.f element = (T4.f)second;
                // Keeps the first k0_2 seen. Once current is set, later elements are ignored, and
                // non-matching elements leave null in place.
                if (current == null) {
                    if (element instanceof k0_2) {
                        current = (k0_2) element;
                    } else {
                        current = null;
                    }
                }
                return current;
            }
            default: {v_2 stateFactory = (v_2)first;
                T4.f stateFactory2 =(T4.f) second;
                           return stateFactory;
            }
            }
        }}
