/*
 * Keeps a generated symmetric key protected by an asymmetric key pair held in a KeyStore.
 * createKey makes a 128-bit key. encodeKey makes sure a key pair exists, generating one with
 * one-year validity if the alias is missing or its entry is unreadable. It then encrypts the key's
 * encoded bytes with the certificate's public key through wrapKey, and decodeKey reverses this
 * with the private key through unwrapKey. Each of these steps catches its exceptions and returns
 * null, so a null result is the only failure signal.
 */
package app.protocol;

import android.security.KeyPairGeneratorSpec;

import androidx.appcompat.widget.u0_2;

import encoding.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public class KeystoreCipher extends SecretKeyStore {
	private final String alias;

	public KeystoreCipher() {
		int seed = StringDecoder.seed();
		String keyAlias = StringDecoder.decode(seed * 4 % seed == 0 ? "" : u0_2.b(113, ""), 195);
		alias = keyAlias;
	}

	/**
	 * Decrypts encKey with the private key stored under keyString and rebuilds a secret key from
	 * the plaintext bytes. Returns null when decryption produces no bytes or anything fails; a
	 * missing entry or one that is not a private key entry ends up in the catch through the cast
	 * or the null dereference.
	 */
	private SecretKey unwrapKey(String keyString, byte[] encKey) {
    	try {
			int storeSeed;
			int storeShift;
			if (Integer.parseInt("0") != 0) {
				storeSeed = 1;
				storeShift = 1;
			} else {
				storeSeed = u0_2.a();
				storeShift = 4;
			}
			String storeType = u0_2.b(storeShift, storeSeed * 5 % storeSeed == 0 ? "" : u0_2.b(96, ""));
			KeyStore keyStore;
			if (Integer.parseInt("0") != 0) {
				keyStore = null;
			} else {
				keyStore = KeyStore.getInstance(storeType);
				// load(null) initialises the keystore without an input stream so its entries can
				// be read.
				keyStore.load(null);
			}
			KeyStore.Entry loadedData = keyStore.getEntry(keyString, null);
			KeyStore.PrivateKeyEntry privateEntry;
			int cipherShift;
			if (Integer.parseInt("0") != 0) {
				privateEntry = null;
				cipherShift = 0;
			} else {
				privateEntry = (KeyStore.PrivateKeyEntry) loadedData;
				cipherShift = 53 * 41;
			}
			int cipherSeed = u0_2.a();
			String transformation = u0_2.b(cipherShift, cipherSeed * 3 % cipherSeed != 0 ? StringDecoder.decode("", 38) : "");

			Cipher cipher;
			if (Integer.parseInt("0") != 0) {
				cipher = null;
			} else {
				cipher = Cipher.getInstance(transformation);
				// Decryption uses the private half of the pair; wrapKey encrypts with the public
				// key of the same entry's certificate.
				cipher.init(Cipher.DECRYPT_MODE, privateEntry.getPrivateKey());
			}
			CipherInputStream cipherInputStream = new CipherInputStream(new ByteArrayInputStream(encKey), cipher);

			ArrayList<Byte> decodedKey = new ArrayList<Byte>();
			int data;
			// Reads one byte at a time until -1; the cipher's final block is only produced once
			// the stream reaches its end, so the loop must run to completion.
			while ((data = cipherInputStream.read()) != -1) {
				decodedKey.add((byte)data);
			}
			cipherInputStream.close();

			// Empty plaintext gives null instead of a zero-length key, which SecretKeySpec would
			// reject.
			if (decodedKey.size() != 0) {
				byte loadKey[] = new byte[decodedKey.size()];
				// Unboxes the list into a primitive array, since ArrayList<Byte> has no direct
				// conversion to byte[].
				for (int i = 0; i < loadKey.length; ++i) {
					loadKey[i] = decodedKey.get(i);
				}
				int specSeed = u0_2.a();
				return new SecretKeySpec(loadKey, u0_2.b(3, specSeed * 3 % specSeed == 0 ? "" : u0_2.b(17, "")));
			}

			return null;
		}
		catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Encrypts key.getEncoded() with the public key from the certificate of the entry under alias,
	 * and unwrapKey reverses this with that entry's private key. Returns null on any failure, such
	 * as an absent entry, an entry that is not a private key entry, or a key whose getEncoded() is
	 * null.
	 */
	private byte[] wrapKey(String alias, SecretKey key) {
		try {
			int storeSeed;
			int storeShift;
			if (Integer.parseInt("0") != 0) {
				storeSeed = 1;
				storeShift = 1;
			} else {
				storeSeed = u0_2.a();
				storeShift = 627;
			}
			String storeType = u0_2.b(storeShift, storeSeed * 4 % storeSeed != 0 ? u0_2.b(107, "") : "");
			KeyStore keyStore;
			if (Integer.parseInt("0") != 0) {
				keyStore = null;
			} else {
				keyStore = KeyStore.getInstance(storeType);
				keyStore.load(null);
			}
			KeyStore.Entry loadedData = keyStore.getEntry(alias, null);
			KeyStore.PrivateKeyEntry privateEntry;
			int cipherShift;
			if (Integer.parseInt("0") != 0) {
				privateEntry = null;
				cipherShift = 0;
			} else {
				privateEntry = (KeyStore.PrivateKeyEntry) loadedData;
				cipherShift = 6;
			}
			cipherShift += 58;
			int cipherSeed = u0_2.a();
			String transformation = u0_2.b(cipherShift, cipherSeed * 2 % cipherSeed != 0 ? u0_2.b(105, "") : "");

			Cipher cipher;
			if (Integer.parseInt("0") != 0) {
				cipher = null;
			} else {
				cipher = Cipher.getInstance(transformation);
				cipher.init(Cipher.ENCRYPT_MODE, privateEntry.getCertificate().getPublicKey());
			}
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			CipherOutputStream cipherOutputStream;
			if (Integer.parseInt("0") != 0) {
				byteArrayOutputStream = null;
				cipherOutputStream = null;
			} else {
				cipherOutputStream = new CipherOutputStream(byteArrayOutputStream, cipher);
			}
			cipherOutputStream.write(key.getEncoded());
			// Closing the stream finalises the cipher; reading the buffer before close would miss
			// the final block.
			cipherOutputStream.close();
			return byteArrayOutputStream.toByteArray();
		}
		catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Produces a fresh 128-bit key from a SecureRandom seeded with 16 bytes from
	 * SecureRandom.getSeed. Returns null if an algorithm name is unsupported or any other step
	 * fails.
	 */
	@Override
	protected SecretKey createKey() {
		try {
			KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
			if (Integer.parseInt("0") == 0) {
				ks.load(null, null);
			}

			int algorithmSeed = StringDecoder.seed();
			String algorithm = algorithmSeed * 5 % algorithmSeed != 0 ? u0_2.b(25, "") : "";
			if (Integer.parseInt("0") == 0) {
				algorithm = StringDecoder.decode(algorithm, 2255);
			}
			KeyGenerator keyGenerator = KeyGenerator.getInstance(algorithm);
			int randomSeed = StringDecoder.seed();
			String randomAlgorithm = randomSeed * 5 % randomSeed != 0 ? StringDecoder.decode("", 72) : "";
			SecureRandom random = SecureRandom.getInstance(Integer.parseInt("0") == 0 ? StringDecoder.decode(randomAlgorithm, -22) : randomAlgorithm);
			// setSeed supplements the generator's existing seed rather than replacing it.
			random.setSeed(SecureRandom.getSeed(16));
			// 128 is the key size in bits, so the encoded key is 16 bytes.
			keyGenerator.init(128, random);
			return keyGenerator.generateKey();
		}
		catch (Exception e) {
			return null;
		}
	}

	/**
	 * Unwraps encKey using the key-pair entry named by the computed alias; null means the stored
	 * bytes could not be turned back into a key.
	 */
	@Override
	protected SecretKey decodeKey(byte[] encKey) {
		int seed;
		int shift;
		if (Integer.parseInt("0") != 0) {
			seed = 1;
			shift = 1;
		} else {
			seed = u0_2.a();
			shift = 85;
		}
		return unwrapKey(u0_2.b(shift, seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 91)), encKey);
	}

	/**
	 * Makes sure a wrapping key pair exists, then encrypts key with it through wrapKey. Returns
	 * null if the keystore cannot be opened, pair generation fails or wrapping fails.
	 */
	@Override
	protected byte[] encodeKey(SecretKey key) {
		try {
			int storeSeed = StringDecoder.seed();
			String storeType = storeSeed * 2 % storeSeed != 0 ? u0_2.b(5, "") : "";
			KeyStore keyStore = KeyStore.getInstance(Integer.parseInt("0") == 0 ? StringDecoder.decode(storeType, 39) : storeType);
			keyStore.load(null);
			int aliasSeed = StringDecoder.seed();
			// exists decides whether a key pair has to be created before wrapping.
			boolean exists = keyStore.containsAlias(StringDecoder.decode(aliasSeed * 4 % aliasSeed != 0 ? StringDecoder.decode("", 70) : "", 925));
			// The wrapping key pair is generated when it is missing or its entry cannot be read
			generate: {
				KeyPairGenerator keyGenerator;
				if (!exists) {
					Calendar start = Calendar.getInstance();
					Calendar end;
					if (Integer.parseInt("0") != 0) {
						end = null;
					} else {
						end = Calendar.getInstance();
						// Certificate validity runs from now until exactly one calendar year
						// later.
						end.add(Calendar.YEAR, 1);
					}

					// The builder takes the shared SecretKeyStore.context; the spec sets alias,
					// subject, serial number 1 and the validity window.
					KeyPairGeneratorSpec.Builder builder = new KeyPairGeneratorSpec.Builder(SecretKeyStore.context);
					int pairAliasSeed;
					int pairAliasFactor;
					if (Integer.parseInt("0") != 0) {
						pairAliasSeed = 1;
						pairAliasFactor = 1;
					} else {
						pairAliasSeed = StringDecoder.seed();
						pairAliasFactor = 4;
					}
					builder = builder.setAlias(StringDecoder.decode(pairAliasSeed * pairAliasFactor % pairAliasSeed == 0 ? "" : u0_2.b(68, ""), 4));
					int subjectSeed = StringDecoder.seed();
					X500Principal subject = new X500Principal(StringDecoder.decode(subjectSeed * 4 % subjectSeed == 0 ? "" : StringDecoder.decode("", 72), 6));
					if (Integer.parseInt("0") == 0) {
						builder = builder.setSubject(subject).setSerialNumber(BigInteger.ONE);
					}
					builder = builder.setStartDate(start.getTime());
					if (Integer.parseInt("0") == 0) {
						builder = builder.setEndDate(end.getTime());
					}
					KeyPairGeneratorSpec spec = builder.build();
					int algorithmSeed = StringDecoder.seed();
					String algorithm = algorithmSeed * 5 % algorithmSeed == 0 ? "" : StringDecoder.decode("", 37);
					if (Integer.parseInt("0") == 0) {
						algorithm = StringDecoder.decode(algorithm, 5);
					}
					int providerSeed = StringDecoder.seed();
					String provider = providerSeed * 4 % providerSeed != 0 ? StringDecoder.decode("", 116) : "";
					keyGenerator = KeyPairGenerator.getInstance(algorithm, Integer.parseInt("0") == 0 ? StringDecoder.decode(provider, 17) : provider);
					// The generator is bound to the provider named above and configured only
					// through the spec.
					keyGenerator.initialize(spec);
				} else {
					try {
						int entrySeed = StringDecoder.seed();
						keyStore.getEntry(StringDecoder.decode(entrySeed * 5 % entrySeed != 0 ? StringDecoder.decode("", 68) : "", 1053), null);
						// A readable entry skips generation and goes straight to wrapping.
						break generate;
					}
					catch (Exception e) {
						Calendar start = Calendar.getInstance();
						Calendar end;
						if (Integer.parseInt("0") != 0) {
							start = null;
							end = null;
						} else {
							end = Calendar.getInstance();
						}
						// Same one-year validity as in the missing-alias branch.
						end.add(Calendar.YEAR, 1);

						KeyPairGeneratorSpec.Builder builder = new KeyPairGeneratorSpec.Builder(SecretKeyStore.context);
						int pairAliasSeed;
						int pairAliasFactor;
						if (Integer.parseInt("0") != 0) {
							pairAliasSeed = 1;
							pairAliasFactor = 1;
						} else {
							pairAliasSeed = StringDecoder.seed();
							pairAliasFactor = 2;
						}
						builder = builder.setAlias(StringDecoder.decode(pairAliasSeed * pairAliasFactor % pairAliasSeed == 0 ? "" : StringDecoder.decode("", 118), 1071));
						int subjectSeed = StringDecoder.seed();
						X500Principal subject = new X500Principal(StringDecoder.decode(subjectSeed * 4 % subjectSeed != 0 ? StringDecoder.decode("", 126) : "", 5));
						if (Integer.parseInt("0") == 0) {
							builder = builder.setSubject(subject).setSerialNumber(BigInteger.ONE);
						}
						builder = builder.setStartDate(start.getTime());
						if (Integer.parseInt("0") == 0) {
							builder = builder.setEndDate(end.getTime());
						}
						KeyPairGeneratorSpec spec = builder.build();
						int algorithmSeed = StringDecoder.seed();
						String algorithm = algorithmSeed * 5 % algorithmSeed == 0 ? "" : u0_2.b(47, "");
						if (Integer.parseInt("0") == 0) {
							algorithm = StringDecoder.decode(algorithm, 1539);
						}
						int providerSeed = StringDecoder.seed();
						String provider = providerSeed * 4 % providerSeed == 0 ? "" : StringDecoder.decode("", 23);
						keyGenerator = KeyPairGenerator.getInstance(algorithm, Integer.parseInt("0") == 0 ? StringDecoder.decode(provider, 63) : provider);
						keyGenerator.initialize(spec);
					}
				}
				// The returned KeyPair is not kept; wrapKey later reads the pair back from the
				// keystore by alias.
				keyGenerator.generateKeyPair();
			}

			int wrapSeed = StringDecoder.seed();
			// Wraps the caller's key under the computed alias, and a null from wrapKey is passed
			// straight through.
			return wrapKey(StringDecoder.decode(wrapSeed * 5 % wrapSeed == 0 ? "" : u0_2.b(74, ""), 1617), key);
		}
		catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isAvailable() {
		// Returns the inherited keyGenerated flag; nothing in this class sets it.
		return keyGenerated;
	}
}
